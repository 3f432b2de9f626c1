/*
 * Each test feeds console lines to Server.runConsole, which starts the plugin over a temporary
 * plugins folder, and then checks either what was printed or what EZSpawn/config.yml holds
 * afterwards. A line is a console command, a "<player> /command" typed by a player who has joined,
 * or a join, move or respawn event. Every run call starts a new server over the same folder, so a
 * later run in one test sees whatever an earlier run saved. Players live only within one run,
 * which is why tests join them again each time.
 */
package de.Obvevex.EZSpawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives EZSpawn through the stand-in server's console, as a server owner would.
 */
public class EZSpawnTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Captures System.out for one whole console session and restores it in finally, so a run that
	 * throws still leaves later output on the real stream; with no lines the session only enables
	 * the plugin and ends at end of input.
	 */
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.runConsole(folder.getRoot(), new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		} finally {
			System.setOut(out);}
		return printed.toString("UTF-8");}

	/**
	 * Reads the file from disk, so it shows only what the plugin has saved; before any run has
	 * saved, Files.readAllBytes throws.
	 */
	private String config() throws Exception {
		return new String(Files.readAllBytes(folder.getRoot().toPath().resolve("EZSpawn/config.yml")), StandardCharsets.UTF_8);}

	/**
	 * Matches substrings of the raw YAML, so quoting matters: a value saved as a string appears as
	 * '0', a number as 0.0.
	 */
	private void assertConfigHas(String... entries) throws Exception {
		String config = config();
		for (String entry : entries)
			assertTrue(entry, config.contains(entry));}

	@Test
	public void enableWritesDefaultsAndRestartKeepsSavedValues() throws Exception {
		// AutoWelcome starts as 'false', and this toggle turns it on; the empty second run enables
		// the plugin again, and reading 'true' afterwards shows the saved value wins over the
		// default.
		run("eztoggle AutoMessage");
		run();
		assertTrue(config().startsWith("# Please dont use Tab!"));
		assertConfigHas("Activated: 'false'", "XCordinate: '0'", "YCordinate: '0'", "ZCordinate: '0'", "World: world", "TPonJoin: 'false'",
				"Welcome: Hello and Welcome", "AutoWelcome: 'true'", "Minimum: '0'", "TP: 'false'");}

	@Test
	public void toggleFlipsEachFlagBothWays() throws Exception {
		run("eztoggle TponJoin", "eztoggle OutofWorld", "eztoggle AutoMessage");
		assertConfigHas("TPonJoin: 'true'", "TP: 'true'", "AutoWelcome: 'true'");
		run("eztoggle TponJoin", "eztoggle OutofWorld", "eztoggle AutoMessage");
		assertConfigHas("TPonJoin: 'false'", "TP: 'false'", "AutoWelcome: 'false'");}

	@Test
	public void spawnSetRoundsPositionOrTakesArguments() throws Exception {
		// Alex must join again in each run; position 104.63, 70.2, -3.4 is stored rounded as
		// unquoted numbers 105.0, 70.0, -3.0, while the four-argument form below stores the typed
		// strings quoted.
		run("join Alex EZSpawn.Admin", "move Alex 104.63 70.2 -3.4", "Alex /ezspawnset");
		assertConfigHas("XCordinate: 105.0", "YCordinate: 70.0", "ZCordinate: -3.0", "World: world");
		run("join Alex EZSpawn.Admin", "Alex /ezspawnset 1 2 3 world_nether");
		assertConfigHas("XCordinate: '1'", "YCordinate: '2'", "ZCordinate: '3'", "World: world_nether");}

	@Test
	public void joinMessageSavesTheWords() throws Exception {
		// The saved text keeps a space after the last word, and @p is stored as typed.
		run("joinmsg Hi @p");
		assertConfigHas("Welcome: 'Hi @p '");}

	@Test
	public void outOfWorldSavesTheHeight() throws Exception {
		run("outofworld -20");
		assertConfigHas("Minimum: '-20'");}

	@Test
	public void spawnTeleportsToTheSavedSpawn() throws Exception {
		// The final output line is Alex's teleport to the saved nether coordinates, printed as
		// doubles.
		String printed = run("join Alex EZSpawn.Admin EZSpawn.Player", "Alex /ezspawnset 1 2 3 world_nether", "Alex /spawn");
		assertTrue(printed.endsWith("Alex teleported to world_nether 1.0 2.0 3.0\n"));}

	@Test
	public void joinGreetsAndTeleportsOnlyWhenTurnedOn() throws Exception {
		// &a turns into the section-sign colour code and @p into the joining name; the greeting
		// prints before the join teleport to the default spawn 0 0 0.
		String printed = run("eztoggle AutoMessage", "eztoggle TponJoin", "joinmsg &aHi @p", "join Steve");
		assertTrue(printed.endsWith("[Steve] \u00a7aHi Steve \nSteve teleported to world 0.0 0.0 0.0\n"));
		// Toggling both flags a second time turns them off, so Bob's join prints nothing about
		// him.
		printed = run("eztoggle AutoMessage", "eztoggle TponJoin", "join Bob");
		assertFalse(printed.contains("Bob"));}

	@Test
	public void respawnLandsOnTheSpawnOnceItIsSet() throws Exception {
		// The first respawn keeps the server's own 0 64 0 location although the config holds 0 0
		// 0; only after /ezspawnset does the respawn land on 1 2 3.
		String printed = run("join Alex EZSpawn.Admin", "respawn Alex", "Alex /ezspawnset 1 2 3 world", "respawn Alex");
		assertTrue(printed.contains("Alex teleported to world 0.0 64.0 0.0\n"));
		assertTrue(printed.endsWith("Alex teleported to world 1.0 2.0 3.0\n"));}

	@Test
	public void moveBelowTheHeightGoesBackToTheSpawn() throws Exception {
		// Moving to height 20 stays above the limit of 10; moving to 5 drops below it, so Steve
		// goes back to spawn 0 0 0 and his fall distance becomes 1.0.
		String printed = run("eztoggle OutofWorld", "outofworld 10", "join Steve", "move Steve 0 20 0", "move Steve 0 5 0");
		assertTrue(printed.endsWith("Your Out of World Hight will be: 10\nSteve teleported to world 0.0 0.0 0.0\nSteve fall distance 1.0\n"));}

	@Test
	public void wrongArgumentsAndConsoleGetTheUsage() throws Exception {
		// Each input is malformed (extra or missing arguments, a flag in the wrong case, a bad
		// number, an unknown world), so each prints its usage; console senders get it without a
		// [name] prefix.
		String printed = run("join Alex EZSpawn.Admin EZSpawn.Player", "Alex /eztoggle TponJoin now", "Alex /eztoggle tponjoin", "Alex /joinmsg",
				"Alex /outofworld 1 2", "Alex /spawn now", "spawn", "ezspawnset",
				"Alex /ezspawnset 1 abc 3 world", "Alex /ezspawnset 1 2 3 wrold", "Alex /outofworld ten");
		assertTrue(printed.endsWith("[Alex] /eztoggle <TponJoin|OutofWorld|AutoMessage>\n[Alex] /eztoggle <TponJoin|OutofWorld|AutoMessage>\n"
				+ "[Alex] /joinmsg <message>\n[Alex] /outofworld <height>\n[Alex] /spawn\n/spawn\n/ezspawnset [X Y Z World]\n"
				+ "[Alex] /ezspawnset [X Y Z World]\n[Alex] /ezspawnset [X Y Z World]\n[Alex] /outofworld <height>\n"));}

	@Test
	public void playersWithoutPermissionAreRefused() throws Exception {
		// The empty run saves a config first, so there is a file to compare against afterwards.
		run();
		String before = config();
		String printed = run("join Steve", "Steve /eztoggle TponJoin", "Steve /ezspawnset", "Steve /joinmsg hi", "Steve /outofworld 3", "Steve /spawn");
		// Five refused commands print five messages, which split the output into six parts.
		assertEquals(6, printed.split("Sorry but you do not have any Permissions").length);
		assertEquals(before, config());}
}
