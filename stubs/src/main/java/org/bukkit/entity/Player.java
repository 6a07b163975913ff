/* Stand-in for the Bukkit API's Player: a player online on the stand-in server. */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.HashSet;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender implements Entity, OfflinePlayer
{
	final String name;
	final InetSocketAddress address;
	public ItemStack hand = new ItemStack(Material.AIR);

	public Player(String name, InetSocketAddress address)
	{
		super("[" + name + "] ", new HashSet<>());
		this.name = name;
		this.address = address;
	}

	public String getDisplayName()
	{
		return name;
	}

	public InetSocketAddress getAddress()
	{
		return address;
	}

	public ItemStack getItemInHand()
	{
		return hand;
	}

	public void setBanned(boolean banned)
	{
		Bukkit.getServer().getOfflinePlayer(name).setBanned(banned);
	}

	/**
	 * Kicking only removes the name from the map and prints; no quit event is fired.
	 */
	public void kickPlayer(String message)
	{
		Bukkit.getServer().players.remove(name);
		System.out.println(name + " was kicked: " + message);
	}
}
