/* Stand-in for the Bukkit API's PlayerInteractEntityEvent: a right-click. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's PlayerInteractEntityEvent, this stub extends no event class and cannot be
 * cancelled.
 */
public class PlayerInteractEntityEvent
{
	final Player player;
	final Entity clicked;

	public PlayerInteractEntityEvent(Player player, Entity clicked)
	{
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Entity getRightClicked()
	{
		return clicked;
	}
}
