// Stand-in for Bukkit's Listener, which a Minecraft server provides.
package org.bukkit.event;

public interface Listener {
}
