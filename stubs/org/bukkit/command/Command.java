// Stand-in for Bukkit's Command, which a Minecraft server provides.
package org.bukkit.command;

public class Command {
	private final String name;
	public Command(String name){
		this.name = name;}
	public String getName(){
		return name;}
}
