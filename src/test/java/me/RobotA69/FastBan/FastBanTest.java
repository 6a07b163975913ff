package me.RobotA69.FastBan;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class FastBanTest
{
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Server server = new Server();

	@Before
	public void load() throws Exception
	{
		// Output is redirected before load so that all later prints go to the buffer.
		System.setOut(new PrintStream(out, true));
		server.load(getClass().getResourceAsStream("/plugin.yml"), getClass().getClassLoader());
		type("join Steve 127.0.0.5", "join Alex 127.0.0.6", "join Bob 127.0.0.7");
	}

	/**
	 * Resets the buffer first, so the returned text holds only what these lines printed, in the
	 * order they ran.
	 */
	String type(String... lines)
	{
		out.reset();
		for (String line : lines)
			server.line(line);
		return out.toString();
	}

	String bans()
	{
		// Prints the two sets, for example "[Ghost, Spook] []"; names sort ignoring case.
		return server.bannedNames + " " + server.bannedAddresses;
	}

	@Test
	public void listsTheCommands()
	{
		assertTrue(type("/FB").contains("/ib <player> = Simple IP-ban command!"));
	}

	@Test
	public void kicksWithTheJoinedReason()
	{
		// The expected kick text keeps the trailing space before the newline, so the assertion
		// depends on it.
		assertEquals("Steve was kicked: \u00a7cYou have been kicked for griefing at spawn \n", type("k Steve griefing at spawn"));
	}

	@Test
	public void bansAnOnlinePlayer()
	{
		// The lowercase name still finds Steve because the stub's player map ignores case.
		assertTrue(type("b steve").startsWith("Steve was kicked: \u00a7cYou have been banned!"));
		assertEquals("[Steve] []", bans());
	}

	@Test
	public void ipBansTheAddressAndTheName()
	{
		// Eve joins from Steve's banned address and is refused by the join check on
		// bannedAddresses.
		assertTrue(type("ib Steve cheating", "join Eve 127.0.0.5").contains("Eve may not join"));
		assertEquals("[Steve] [127.0.0.5]", bans());
	}

	@Test
	public void unbanLeavesTheAddressBan()
	{
		type("ib Steve", "ub Steve");
		assertEquals("[] [127.0.0.5]", bans());
	}

	@Test
	public void goldenAppleBans()
	{
		assertEquals("Bob was kicked: You have been banned.\n", type("perm Alex FastBan.action", "hold Alex GOLDEN_APPLE", "click Alex Bob"));
		assertEquals("[Bob] []", bans());
	}

	@Test
	public void noPlayerGivesTheUsage()
	{
		assertEquals("\u00a7c/k <name> [message]\n\u00a7c/b <name> [message]\n\u00a7c/ib <name> [message]\n\u00a7c/ub <name>\n", type("k", "b", "ib", "ub"));
	}

	@Test
	public void noNodeGivesTheUsageOrNothing()
	{
		// Alex holds no nodes, so only three of the five commands print a usage line and nothing
		// is banned.
		assertEquals("[Alex] /fb\n[Alex] /k <player> [reason]\n[Alex] /ub <player>\n", type("Alex: /fb", "Alex: /k Steve", "Alex: /ub Steve", "Alex: /b Steve", "Alex: /ib Steve"));
		assertEquals("[] []", bans());
	}

	@Test
	public void offlineNames()
	{
		assertEquals("\u00a7cPlayer Ghost is not online!\n", type("k Ghost"));
		// Both offline names still land in bannedNames, while the IP ban itself is refused.
		assertTrue(type("b Ghost", "ib Spook").contains("You cannot IP-ban offline players"));
		assertEquals("[Ghost, Spook] []", bans());
	}

	@Test
	public void clickWithoutAppleOrNodeOrPlayerBansNobody()
	{
		// Each click lacks one thing: an apple, the node, or a player as target, since Cow becomes
		// a plain entity.
		assertEquals("", type("perm Alex FastBan.action", "click Alex Bob", "hold Steve GOLDEN_APPLE", "click Steve Bob", "hold Alex GOLDEN_APPLE", "click Alex Cow"));
		assertEquals("[] []", bans());
	}
}
