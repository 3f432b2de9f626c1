// Stand-in for Bukkit's ChatColor, which a Minecraft server provides.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GOLD('6'), WHITE('f'), RED('c'), GREEN('a');
	private final char code;
	ChatColor(char code){
		this.code = code;}
	public String toString(){
		return "\u00a7" + code;}
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		// Unlike Bukkit, code letters keep their case here.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");}
}
