/* Stand-in for the Bukkit API's CommandSender: the console, holding every node, or a player. */
package org.bukkit.command;

import java.util.Set;

public class CommandSender
{
	final String prefix;
	public final Set<String> permissions;

	public CommandSender(String prefix, Set<String> permissions)
	{
		this.prefix = prefix;
		this.permissions = permissions;
	}

	public void sendMessage(String message)
	{
		System.out.println(prefix + message);
	}

	public boolean hasPermission(String node)
	{
		return permissions == null || permissions.contains(node);
	}
}
