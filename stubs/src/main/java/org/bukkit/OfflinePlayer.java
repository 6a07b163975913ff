/* Stand-in for the Bukkit API's OfflinePlayer: a name, online or not. */
package org.bukkit;

public interface OfflinePlayer
{
	void setBanned(boolean banned);
}
