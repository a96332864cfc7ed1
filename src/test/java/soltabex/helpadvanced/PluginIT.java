/*
 * Checks that the plug-in starts and stops with its console messages, that every command refuses
 * the console with "Apenas para Jogadores", and that the six default files are copied to the data
 * folder.
 */
package soltabex.helpadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

public class PluginIT {
	@Test
	public void iniciaCopiaOsArquivosEOsQuatroComandosRespondem() throws Exception {
		ServidorDeTeste s = new ServidorDeTeste();
		String[] comandos = {"console /duvida a", "console /responder 1 b", "console /duvidas", "console /topAjudantes"};
		String saida = s.rodar(comandos);

		assertTrue(saida, saida.startsWith("[console] mensagem: §b [HelpAdvanded-DV] §a Iniciado com sucesso!\n"));
		for (String c : comandos) {
			assertEquals("> " + c + "\n[console] mensagem: §c Apenas para Jogadores\n", ServidorDeTeste.resposta(saida, c));
		}
		assertTrue(saida.endsWith("[console] mensagem: §b [HelpAdvanded-DV] §c Finalizado com sucesso!\n"));
		// All six files must exist after the run even though none was seeded.
		for (String f : new String[] {"config.yml", "comandos/mensagens.yml", "topAjudantes/config.yml", "topAjudantes/list.yml",
				"duvidasFrequentes/config.yml", "duvidasFrequentes/template.yml"}) {
			assertTrue(f, Files.isRegularFile(s.dados(f)));
		}
	}
}
