/*
 * Covers the other screens the plug-in opens, with the same scripted-server setup: the staff panel
 * and its toggles, the frequent-doubts menu and its categories, the top-helpers ranking, the chat
 * prefix of the top helper, and what rejoining does to a staff member's personal toggle. Menus are
 * checked through the slot lines the server prints when an inventory opens or a slot changes.
 * Clicks are sent by slot number, and every one of them is expected to come out cancelled. Seeded
 * files (list.yml, config.yml) decide the counts and switches each test sees, and a fresh server
 * is started whenever a test needs a different seed.
 */
package soltabex.helpadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static soltabex.helpadvanced.ServidorDeTeste.depois;
import static soltabex.helpadvanced.ServidorDeTeste.resposta;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** The panel, frequent doubts, top helpers, the chat prefix and rejoining. */
public class MenusIT {
	/**
	 * Start of the title line of a new-doubt notice; its presence after "[name] " shows who was
	 * notified.
	 */
	private static final String NOVA = "título: §6 Nova dúvida!";

	@Test
	public void painelMostraAsOpcoesDoStaff() throws Exception {
		// Seeding Bia at 3 answers makes the panel's "Respostas de Bia" show Total §e3.
		String saida = new ServidorDeTeste().arquivo("topAjudantes/list.yml", "players:\n  Bia: 3\n")
				.rodar("join Bia staff", "join Ana", "Bia /duvidas painel", "Ana /duvidas painel");

		String painel = resposta(saida, "Bia /duvidas painel");
		assertTrue(painel, painel.startsWith("> Bia /duvidas painel\n[Bia] abriu: \"§8 Painel Dúvidas\" (45 slots)\n"
				+ "[Bia]   slot 13: SKULL_ITEM:3 \"§b §l Informações de Bia\" lore:   | §6 Essas configurações são suas!"));
		// The panel ends with the personal toggle (21), the answer count (23), the server-wide
		// toggle (40) and then a sound.
		assertTrue(painel, painel.endsWith("\n[Bia]   slot 21: STAINED_GLASS_PANE:5 \"§6 Dúvidas do jogador habilitadas!\" lore: §a Clique para desativar."
				+ " |   | §b Você desativará somente para você.\n[Bia]   slot 23: NAME_TAG:0 \"§6 Respostas de Bia\" lore:   | §a Total: §e3 |   |  \n"
				+ "[Bia]   slot 40: WOOL:5 \"§6 Dúvidas do servidor habilitadas!\" lore: §a Clique para desativar.\n[Bia] som: ANVIL_LAND\n"));
		assertEquals("> Ana /duvidas painel\n[Ana] mensagem: §c Você não tem permissão para isso.\n", resposta(saida, "Ana /duvidas painel"));
	}

	@Test
	public void cliquesNoPainelLigamEDesligamAsDuvidas() throws Exception {
		// With the cooldown off, Ana's three doubts and Bia's clicks are never refused for timing.
		String saida = new ServidorDeTeste().arquivo("config.yml", "allComandsDelay: 0\n").rodar("join Bia staff", "join Caio staff", "join Ana",
				"Bia /duvidas painel", "Bia click 40", "Ana /duvida desligado", "Bia click 40", "Bia click 21", "Ana /duvida sem Bia",
				"Bia click 21", "Ana /duvida com Bia", "Bia click 13");

		// The server toggle is redrawn in place ("agora"), with wool data going from 5 to 14.
		assertEquals("> Bia click 40\n[Bia]   slot 40 agora: WOOL:14 \"§6 Dúvidas do servidor desabilitadas!\" lore: §a Clique para habilitar.\n"
				+ "[Bia] som: CLICK\n[Bia] clique no slot 40: cancelado\n", resposta(saida, "Bia click 40"));
		assertEquals("> Ana /duvida desligado\n[Ana] mensagem: §c As dúvidas estão desabilitadas no momento.\n", resposta(saida, "Ana /duvida desligado"));
		// The personal toggle confirms with a title and a sound, not a chat message.
		assertTrue(resposta(saida, "Bia click 21").contains("[Bia] título: §c Dúvidas desativadas para você! | \n[Bia] som: ORB_PICKUP\n"
				+ "[Bia] clique no slot 21: cancelado\n"));
		String semBia = resposta(saida, "Ana /duvida sem Bia");
		// Only Bia stops receiving notices: Caio is still told and Ana's doubt is still accepted.
		assertTrue(semBia.contains("[Caio] " + NOVA) && semBia.contains("[Ana] mensagem: §a Sua dúvida foi enviada"));
		assertFalse(semBia.contains("[Bia]"));
		// "Bia click 21" is typed twice; depois selects the second one, which turns notices back
		// on.
		assertTrue(resposta(depois(saida, "Ana /duvida sem Bia"), "Bia click 21").contains("[Bia] título: §a Dúvidas ativadas para você! | \n"));
		assertTrue(resposta(saida, "Ana /duvida com Bia").contains("[Bia] " + NOVA));
		// Clicking her own head only cancels the click.
		assertEquals("> Bia click 13\n[Bia] clique no slot 13: cancelado\n", resposta(saida, "Bia click 13"));
	}

	@Test
	public void duvidasFrequentesPorCategoria() throws Exception {
		// Slot 54 is the first of Ana's own inventory, where an unnamed paper lies.
		String saida = new ServidorDeTeste().rodar("join Ana", "Ana give PAPER", "Ana /duvidas frequentes", "Ana click 54", "Ana click 21", "Ana click 54",
				"Ana click 49", "Ana click 49");

		// Ana is not staff, yet the frequent-doubts menu opens for her.
		String menu = resposta(saida, "Ana /duvidas frequentes");
		assertTrue(menu, menu.contains("[Ana] abriu: \"§8 Dúvidas frequentes\" (54 slots)\n"));
		assertTrue(menu, menu.contains("[Ana]   slot 4: NAME_TAG:0 \"§6 Seguimentos\""));
		assertTrue(menu, menu.contains("[Ana]   slot 21: BOOK:0 \"§6 Comandos\"\n[Ana]   slot 23: PAPER:0 \"§6 Regras\"\n"));
		assertTrue(menu, menu.contains("[Ana]   slot 49: ARROW:0 \"§6 Fechar\""));
		assertEquals("> Ana click 54\n[Ana] clique no slot 54: cancelado\n", resposta(saida, "Ana click 54"));
		// Clicking her own paper is only cancelled, both in the main menu and in a category, so it
		// is never treated as a menu entry.
		assertEquals("> Ana click 54\n[Ana] clique no slot 54: cancelado\n", resposta(depois(saida, "Ana click 21"), "Ana click 54"));
		String categoria = resposta(saida, "Ana click 21");
		assertTrue(categoria, categoria.contains("[Ana] abriu: \"§6 Comandos\" (54 slots)\n"));
		// Each question in a category is a paper item whose lore holds the answer.
		assertTrue(categoria, categoria.contains("[Ana]   slot 20: PAPER:0 \"§7 Pergunta: §e Como peço ajuda à staff?\" lore:   | §7 R: §f Use /duvida <sua dúvida>.\n"));
		assertTrue(categoria, categoria.contains("[Ana]   slot 49: ARROW:0 \"§6 Voltar\""));
		assertTrue(resposta(saida, "Ana click 49").contains("[Ana] fechou: \"§6 Comandos\"\n[Ana] abriu: \"§8 Dúvidas frequentes\""));
		// substring(2) drops the leading "> " of the first "Ana click 49", so resposta finds the
		// second click, which closes the main menu.
		assertEquals("> Ana click 49\n[Ana] fechou: \"§8 Dúvidas frequentes\"\n[Ana] clique no slot 49: cancelado\n",
				resposta(depois(saida, "Ana click 49").substring(2), "Ana click 49"));

		// The shipped default is read from the source tree (a path relative to the project root)
		// and only its enable switch is flipped, so the rest of the file stays as shipped.
		String config = new String(Files.readAllBytes(Paths.get("src/main/resources/duvidasFrequentes/config.yml")), "UTF-8");
		saida = new ServidorDeTeste().arquivo("duvidasFrequentes/config.yml", config.replace("enableFrequentlyDoubts: true", "enableFrequentlyDoubts: false"))
				.rodar("join Ana", "Ana /duvidas frequentes");
		assertEquals("> Ana /duvidas frequentes\n[Ana] mensagem: §c As dúvidas frequentes estão desabilitadas.\n", resposta(saida, "Ana /duvidas frequentes"));
	}

	@Test
	public void topAjudantesPorRespostas() throws Exception {
		// Eight helpers are given in shuffled order, so the slots show that ranking goes by answer
		// count, highest first.
		String saida = new ServidorDeTeste().arquivo("topAjudantes/list.yml", "players:\n  H1: 1\n  H8: 8\n  H3: 3\n  H7: 7\n  H2: 2\n  H6: 6\n  H5: 5\n  H4: 4\n")
				.rodar("join Ana", "Ana /topAjudantes", "Ana click 19", "Ana click 49");

		String top = resposta(saida, "Ana /topAjudantes");
		assertTrue(top, top.contains("[Ana] abriu: \"§8 TOP Ajudantes\" (54 slots)\n"));
		// The first place is also shown alone at slot 4, with a head whose owner is that player.
		assertTrue(top, top.contains("[Ana]   slot 4: SKULL_ITEM:3 \"§6 1°, H8\" lore:   | §a Dúvidas respondidas: §e8 |   |   dono: H8\n"));
		int[] slots = {19, 21, 23, 25, 29, 31, 33};
		for (int i = 0; i < 7; i++) {
			// Slots 19 to 33 hold places 1 to 7, so H8 appears at both slot 4 and slot 19.
			assertTrue(top, top.contains("[Ana]   slot " + slots[i] + ": SKULL_ITEM:3 \"§6 " + (i + 1) + "°, H" + (8 - i) + "\""));
		}
		// Only seven places are shown, so H1, the eighth, is left out.
		assertFalse(top, top.contains("H1"));
		assertEquals("> Ana click 19\n[Ana] clique no slot 19: cancelado\n", resposta(saida, "Ana click 19"));
		assertEquals("> Ana click 49\n[Ana] fechou: \"§8 TOP Ajudantes\"\n[Ana] clique no slot 49: cancelado\n", resposta(saida, "Ana click 49"));

		// Without a list.yml the plug-in reports that nobody has answered yet.
		saida = new ServidorDeTeste().rodar("join Ana", "Ana /topAjudantes");
		assertEquals("> Ana /topAjudantes\n[Ana] mensagem: §c Ninguém respondeu dúvidas ainda.\n", resposta(saida, "Ana /topAjudantes"));
		saida = new ServidorDeTeste().arquivo("topAjudantes/config.yml", "enableTopHelpers: false\ntextDisableTopHelpers: '&c Desligado.'\n")
				.rodar("join Ana", "Ana /topAjudantes");
		// The "&c" written in the config comes out as "§c", so the message's colour codes are
		// translated.
		assertEquals("> Ana /topAjudantes\n[Ana] mensagem: §c Desligado.\n", resposta(saida, "Ana /topAjudantes"));
	}

	@Test
	public void chatDoTop1TemPrefixo() throws Exception {
		String saida = new ServidorDeTeste().arquivo("topAjudantes/list.yml", "players:\n  Caio: 5\n  Bia: 2\n")
				.rodar("join Bia staff", "join Caio staff", "join Ana", "Caio chat oi", "Bia chat olá", "Ana chat tudo bem?");

		// Only the player with the most answers gets the prefix; Bia, also staff, does not.
		assertEquals("> Caio chat oi\n[chat] §6[TOP Ajudante] §r<Caio> oi\n", resposta(saida, "Caio chat oi"));
		assertEquals("> Bia chat olá\n[chat] <Bia> olá\n", resposta(saida, "Bia chat olá"));
		assertEquals("> Ana chat tudo bem?\n[chat] <Ana> tudo bem?\n", resposta(saida, "Ana chat tudo bem?"));
	}

	@Test
	public void voltarAoServidorReativaOsAvisos() throws Exception {
		String saida = new ServidorDeTeste().rodar("join Bia staff", "join Ana", "join Caio", "Bia /duvidas painel", "Bia click 21",
				"Ana /duvida antes", "quit Bia", "join Bia staff", "Caio /duvida depois");

		// Bia turned her notices off with click 21, so Ana's doubt does not reach her.
		assertFalse(resposta(saida, "Ana /duvida antes").contains("[Bia]"));
		// After Bia quits and rejoins, notices reach her again, so the personal toggle does not
		// survive a rejoin.
		assertTrue(resposta(saida, "Caio /duvida depois").contains("[Bia] " + NOVA));
	}
}
