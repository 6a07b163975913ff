/* Stand-in for the Bukkit API's ChatColor: a section sign and a code. */
package org.bukkit;

public enum ChatColor
{
	GOLD('6'), AQUA('b'), RED('c');

	final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public String toString()
	{
		return "\u00a7" + code;
	}
}
