// Stand-in for Bukkit's Player, which a Minecraft server provides; it prints what happens to it.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private Location location;
	public Player(String name, Location location, List<String> permissions){
		this.name = name;
		this.location = location;
		this.permissions = permissions;}
	public String getName(){
		return name;}
	public Location getLocation(){
		return location;}
	public void setLocation(Location location){
		this.location = location;}
	/**
	 * Prints the move and returns nothing, whereas Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location location){
		this.location = location;
		System.out.println(name + " teleported to " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());}
	public void setFallDistance(float distance){
		System.out.println(name + " fall distance " + distance);}
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);}
	public boolean hasPermission(String name){
		return permissions.contains(name);}
}
