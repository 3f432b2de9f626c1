// Stand-in for Bukkit's CommandSender, which a Minecraft server provides.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String name);
}
