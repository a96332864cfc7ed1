/*
 * Exercises the doubt commands end to end: each test starts a new server process through
 * ServidorDeTeste, feeds it scripted lines (joins, commands, clicks, waits) and checks the
 * transcript slice that resposta cuts out for one typed line, or that depois cuts from a line on.
 * The tests cover sending a doubt with /duvida, answering it with /responder, listing pending ones
 * with /duvidas and acting on them by clicking inventory slots. Some tests seed data-folder files
 * with arquivo before rodar, and read topAjudantes/list.yml back through dados afterwards to check
 * the per-staff answer counts.
 */
package soltabex.helpadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static soltabex.helpadvanced.ServidorDeTeste.depois;
import static soltabex.helpadvanced.ServidorDeTeste.resposta;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** /duvida, /responder, the /duvidas list and its clicks. */
public class DuvidasIT {
	/**
	 * Cooldown refusal shown when a command is repeated too soon; it is compared verbatim,
	 * trailing newline included.
	 */
	private static final String ESPERE = "mensagem: §c Aguarde alguns segundos para usar de novo.\n";

	/**
	 * Builds the exact block one staff member receives for a new doubt: a sound, a title, then six
	 * chat lines, each prefixed with "[staff] ". For aviso("Bia", 1, "Ana", "x") the fourth line
	 * is "[Bia] mensagem: §6 N.º da Dúvida:1", with no space after the colon, and the plug-in's
	 * output must match character for character.
	 */
	private static String aviso(String staff, int nr, String nome, String texto) {
		String s = "[" + staff + "] ";
		return s + "som: ANVIL_LAND\n" + s + "título: §6 Nova dúvida! | §a Responda em /duvidas!\n"
				+ s + "mensagem: §6==================== [ Dúvida ]====================\n" + s + "mensagem: §6 N.º da Dúvida:" + nr + "\n"
				+ s + "mensagem: §6 Nome: " + nome + "\n" + s + "mensagem: §6 Dúvida : " + texto + "\n"
				+ s + "mensagem: §6 Utilize : /responder " + nr + " <resposta>\n" + s + "mensagem: §6==================== [ Dúvida]====================\n";
	}

	@Test
	public void duvidaAvisaAStaffEEsperaOIntervalo() throws Exception {
		// allComandsDelay: 1 gives a one-second cooldown, and "wait 1.5" lets it expire before the
		// third /duvida.
		String saida = new ServidorDeTeste().arquivo("config.yml", "allComandsDelay: 1\n").rodar(
				"join Ana", "join Bia staff", "join Caio staff", "Ana /duvida como faço x", "Ana /duvida de novo", "wait 1.5", "Ana /duvida outra");

		// Every online staff member gets the notice, Bia then Caio in join order, before Ana's
		// confirmation and sound; Ana is not staff, so she gets no notice.
		assertEquals("> Ana /duvida como faço x\n" + aviso("Bia", 1, "Ana", "como faço x") + aviso("Caio", 1, "Ana", "como faço x")
				+ "[Ana] mensagem: §a Sua dúvida foi enviada para a staff!\n[Ana] som: LEVEL_UP\n", resposta(saida, "Ana /duvida como faço x"));
		assertEquals("> Ana /duvida de novo\n[Ana] " + ESPERE, resposta(saida, "Ana /duvida de novo"));
		// The refused attempt took no number, so the doubt after the wait is number 2.
		assertTrue(resposta(saida, "Ana /duvida outra").contains(aviso("Bia", 2, "Ana", "outra")));
	}

	@Test
	public void duvidaRecusada() throws Exception {
		List<String> linhas = new ArrayList<>(List.of("join Bia staff", "join Ana", "Bia /duvida sou staff", "Ana /duvida"));
		// At i == 1 Ana sends her doubt (number 1) in place of J1 joining, so J2 to J54 take
		// numbers 2 to 54 and J55 is the 55th sender.
		for (int i = 1; i <= 55; i++) {
			linhas.add(i == 1 ? "Ana /duvida a" : "join J" + i);
			linhas.add("J" + i + " /duvida d" + i);
		}
		// J1 never joins, so its command line is dropped.
		linhas.remove("J1 /duvida d1");
		String saida = new ServidorDeTeste().rodar(linhas.toArray(new String[0]));

		assertEquals("> Bia /duvida sou staff\n[Bia] mensagem: §c Apenas jogadores comuns podem enviar dúvidas.\n", resposta(saida, "Bia /duvida sou staff"));
		// A bare /duvida gets the usage hint and no number.
		assertEquals("> Ana /duvida\n[Ana] mensagem: §c Use: /duvida <sua dúvida>\n", resposta(saida, "Ana /duvida"));
		assertTrue(resposta(saida, "J54 /duvida d54").contains("N.º da Dúvida:54"));
		// J54 still got number 54 but J55 is refused, so the expectations put the limit at 54
		// pending doubts.
		assertEquals("> J55 /duvida d55\n[J55] mensagem: §c Há dúvidas demais na fila. Tente mais tarde.\n", resposta(saida, "J55 /duvida d55"));
	}

	@Test
	public void responderAvisaQuemPerguntouEContaParaOAjudante() throws Exception {
		// Bia starts at 4 answers, so a single /responder should leave her at 5 and Caio's 9
		// untouched.
		ServidorDeTeste s = new ServidorDeTeste().arquivo("topAjudantes/list.yml", "players:\n  Bia: 4\n  Caio: 9\n");
		// Ana's display name differs from her account name, as a nickname plug-in makes it.
		String saida = s.rodar("join Ana", "join Bia staff", "Ana nick Aninha", "Ana /duvida como faço x", "Bia /responder 1 use /spawn agora", "Bia /duvidas");

		// The answer goes to Ana by her account name even though her display name is Aninha; she
		// gets a title, a sound and five chat lines, then Bia gets the confirmation.
		assertEquals("> Bia /responder 1 use /spawn agora\n[Ana] título: §a Sua dúvida foi respondida! | \n[Ana] som: ANVIL_LAND\n"
				+ "[Ana] mensagem: §6==================== [ Resposta ]====================\n[Ana] mensagem: §6 N.º da Dúvida:1\n"
				+ "[Ana] mensagem: §6 Staff: Bia\n[Ana] mensagem: §6 Resposta: use /spawn agora\n"
				+ "[Ana] mensagem: §6==================== [ Resposta ]====================\n"
				+ "[Bia] mensagem: §a Resposta enviada!\n[Bia] som: LEVEL_UP\n", resposta(saida, "Bia /responder 1 use /spawn agora"));
		// A 9-slot list followed at once by a message is what an empty queue produces (compare the
		// 18-slot list for ten doubts), so answering removed doubt 1.
		assertTrue(resposta(saida, "Bia /duvidas").startsWith("> Bia /duvidas\n[Bia] abriu: \"§8 Duvidas\" (9 slots)\n[Bia] mensagem:"));
		// The file is rewritten in block style with the original key order, so the whole text can
		// be compared.
		assertEquals("players:\n  Bia: 5\n  Caio: 9\n", new String(Files.readAllBytes(s.dados("topAjudantes/list.yml")), "UTF-8"));
	}

	@Test
	public void responderRecusado() throws Exception {
		// All of these run without a config.yml, so the plug-in's default cooldown applies.
		String saida = new ServidorDeTeste().rodar("join Ana", "join Bia staff", "join Caio", "Ana /duvida a", "Caio /duvida c",
				"Ana /responder 1 x", "Bia /responder 1", "Bia /responder -1 x", "Bia /responder 7 x",
				"quit Ana", "Bia /responder 1 offline", "join Ana", "Bia /responder 1 online", "Bia /responder 2 cedo");

		assertEquals("> Ana /responder 1 x\n[Ana] mensagem: §c Você não tem permissão para isso.\n", resposta(saida, "Ana /responder 1 x"));
		assertEquals("> Bia /responder 1\n[Bia] mensagem: §c Use: /responder <número> <resposta>\n", resposta(saida, "Bia /responder 1"));
		// A negative number gets the same message as text that is not a number.
		assertEquals("> Bia /responder -1 x\n[Bia] mensagem: §c O número da dúvida deve ser um número.\n", resposta(saida, "Bia /responder -1 x"));
		assertEquals("> Bia /responder 7 x\n[Bia] mensagem: §c Dúvida não encontrada.\n", resposta(saida, "Bia /responder 7 x"));
		assertEquals("> Bia /responder 1 offline\n[Bia] mensagem: §c O jogador está offline.\n", resposta(saida, "Bia /responder 1 offline"));
		// The offline attempt left doubt 1 pending, so it is answered once Ana rejoins.
		assertTrue(resposta(saida, "Bia /responder 1 online").contains("[Ana] mensagem: §6 Resposta: online\n"));
		// The refused attempts before did not start the cooldown, but the successful answer just
		// before this one did.
		assertEquals("> Bia /responder 2 cedo\n[Bia] " + ESPERE, resposta(saida, "Bia /responder 2 cedo"));
	}

	@Test
	public void duvidasListaAsPendentes() throws Exception {
		List<String> linhas = new ArrayList<>(List.of("join Bia staff", "join Ana", "Bia /duvidas", "Ana /duvidas", "Bia /duvidas xyz"));
		for (int i = 1; i <= 10; i++) {
			linhas.add("join J" + i);
			linhas.add("J" + i + " /duvida d" + i);
		}
		linhas.add("Bia /duvidas");
		String saida = new ServidorDeTeste().rodar(linhas.toArray(new String[0]));

		// resposta finds the first "Bia /duvidas", the one sent while the queue was still empty.
		assertTrue(resposta(saida, "Bia /duvidas").startsWith("> Bia /duvidas\n[Bia] abriu: \"§8 Duvidas\" (9 slots)\n[Bia] mensagem:"));
		assertEquals("> Ana /duvidas\n[Ana] mensagem: §c Você não tem permissão para isso.\n", resposta(saida, "Ana /duvidas"));
		assertEquals("> Bia /duvidas xyz\n[Bia] mensagem: §c Argumento inválido.\n[Bia] mensagem: §c Use: /duvidas [painel | frequentes]\n",
				resposta(saida, "Bia /duvidas xyz"));
		// depois skips past the last doubt so that resposta reaches the second "Bia /duvidas".
		String lista = resposta(depois(saida, "J10 /duvida d10"), "Bia /duvidas");
		// Ten heads need 18 slots, as the list grows in rows of nine.
		assertTrue(lista, lista.contains("[Bia] abriu: \"§8 Duvidas\" (18 slots)\n"));
		// Doubt n sits at slot n - 1, so number 10 is at slot 9; its lore repeats the number,
		// sender, text and the /responder hint.
		assertTrue(lista, lista.contains("[Bia]   slot 9: SKULL_ITEM:3 \"§b §l Dúvida de J10\" lore: §6 N.º da Dúvida: 10 | §6 Jogador: J10"
				+ " | §6 Dúvida:  d10 | §6 Para responder utilize: /responder 10 |   | §a §l Clique para outras funções!"));
	}

	@Test
	public void cliqueNaCabecaENaLaFinaliza() throws Exception {
		ServidorDeTeste s = new ServidorDeTeste();
		String saida = s.rodar("join Ana", "join Bia staff", "Ana /duvida como faço x", "Bia /duvidas", "Bia click 0", "Bia click 10", "Bia /duvidas");

		// Clicking a head closes the list and opens a 27-slot menu for that doubt: finish at slot
		// 10, details at 13, teleport at 16. Every click reports "cancelado", so no item is taken
		// out.
		assertEquals("> Bia click 0\n[Bia] fechou: \"§8 Duvidas\"\n[Bia] abriu: \"§8 Duvida\" (27 slots)\n"
				+ "[Bia]   slot 10: WOOL:0 \"§6 Finalizar dúvida\" lore: §6 N.º da Dúvida:1 | §a Clique para Finalizar esta Dúvida!\n"
				+ "[Bia]   slot 13: NAME_TAG:0 \"§6 Informações da Dúvida\" lore: §6 N.º da Dúvida: 1 | §6 Jogador: Ana | §6 Dúvida:  como faço x"
				+ " | §6 Para responder utilize: /responder 1\n"
				+ "[Bia]   slot 16: ENDER_PEARL:0 \"§6 Teleportar\" lore: §a Clique para teleportar até Ana\n"
				+ "[Bia] clique no slot 0: cancelado\n", resposta(saida, "Bia click 0"));
		// Finishing notifies the asker with a sound and a title naming the staff member.
		assertEquals("> Bia click 10\n[Bia] fechou: \"§8 Duvida\"\n[Bia] mensagem: §a Você finalizou esta Dúvida!\n[Ana] som: ANVIL_LAND\n"
				+ "[Ana] título: §a Dúvida finalizada! | §e Por Bia\n[Bia] clique no slot 10: cancelado\n", resposta(saida, "Bia click 10"));
		// The finished doubt is gone, so the list is back to 9 slots.
		assertTrue(resposta(depois(saida, "Bia click 10"), "Bia /duvidas").contains("(9 slots)\n[Bia] mensagem:"));
		// No list.yml was seeded; finishing counts as an answer and creates the file with Bia at
		// 1.
		assertEquals("players:\n  Bia: 1\n", new String(Files.readAllBytes(s.dados("topAjudantes/list.yml")), "UTF-8"));
	}

	@Test
	public void cliqueNaPerolaTeleportaAteQuemPerguntou() throws Exception {
		// Ana's doubt is number 1 (slot 0) and Caio's is number 2 (slot 1), so "click 1" after the
		// second /duvidas opens Caio's menu.
		String saida = new ServidorDeTeste().rodar("join Ana", "join Bia staff", "join Caio", "Ana nick Aninha", "Ana /duvida a", "Caio /duvida c",
				"Bia /duvidas", "Bia click 0", "Bia click 16", "Bia /duvidas", "Bia click 1", "quit Caio", "Bia click 16");

		// Bia moves to the position printed for Ana, and both players hear LEVEL_UP.
		assertEquals("> Bia click 16\n[Bia] teleporte: (100.0, 64.0, 0.0)\n[Bia] mensagem: §a Você foi teleportado até o jogador.\n"
				+ "[Bia] fechou: \"§8 Duvida\"\n[Ana] título: §6 Bia chegou! | §e Bia veio ajudar com a sua dúvida.\n"
				+ "[Ana] som: LEVEL_UP\n[Bia] som: LEVEL_UP\n[Bia] clique no slot 16: cancelado\n", resposta(saida, "Bia click 16"));
		// "Bia click 16" is typed twice; depois selects the one after Caio quits, where the menu
		// stays open.
		String offline = resposta(depois(saida, "quit Caio"), "Bia click 16");
		assertEquals("> Bia click 16\n[Bia] mensagem: §c O jogador está offline.\n[Bia] clique no slot 16: cancelado\n", offline);
	}

	@Test
	public void numeroNuncaRepeteOUmaDuvidaPendente() throws Exception {
		// allComandsDelay: 0 turns the cooldown off so S can answer four times in a row.
		String saida = new ServidorDeTeste().arquivo("config.yml", "allComandsDelay: 0\n").rodar("join A", "join B", "join C", "join D",
				"join S staff", "A /duvida um", "B /duvida dois", "C /duvida tres", "S /responder 1 r1", "D /duvida quatro",
				"S /responder 3 r3", "S /responder 4 r4", "S /responder 2 r2");

		// Doubt 1 was answered before D asked, yet D gets 4, not 1, so numbers are not reused.
		assertTrue(resposta(saida, "D /duvida quatro").contains(aviso("S", 4, "D", "quatro")));
		assertTrue(resposta(saida, "S /responder 3 r3").contains("[C] mensagem: §6 Resposta: r3\n"));
		assertTrue(resposta(saida, "S /responder 4 r4").contains("[D] mensagem: §6 Resposta: r4\n"));
		// Answering out of order (3, 4, 2) still reaches each asker, so lookup goes by number and
		// not by position in the queue.
		assertTrue(resposta(saida, "S /responder 2 r2").contains("[B] mensagem: §6 Resposta: r2\n"));
		assertFalse(saida.contains("Dúvida não encontrada"));
	}
}
