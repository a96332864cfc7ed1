package soltabex.helpadvanced;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server of stubs/ on the built plug-in jar, in a folder of its own, as the
 * README's start command does: one JVM per run, so the plug-in's static state starts afresh.
 */
final class ServidorDeTeste {
	final File pasta;

	ServidorDeTeste() throws IOException {
		pasta = new File(System.getProperty("pasta.testes"), String.valueOf(System.nanoTime()));
		Path plugins = Files.createDirectories(pasta.toPath().resolve("plugins"));
		Files.copy(Paths.get(System.getProperty("plugin.jar")), plugins.resolve("HelpAdvanced-DV.jar"));
	}

	/** A file of the plug-in's data folder. */
	Path dados(String caminho) {
		return pasta.toPath().resolve("plugins/HelpAdvanced-DV/" + caminho);
	}

	/** Writes a data-folder file before the start; the plug-in then keeps it. */
	ServidorDeTeste arquivo(String caminho, String texto) throws IOException {
		Files.createDirectories(dados(caminho).getParent());
		Files.write(dados(caminho), texto.getBytes(UTF_8));
		return this;
	}

	/** Types the lines and stop; gives what the server printed, which must hold no error. */
	String rodar(String... linhas) throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		Process p = new ProcessBuilder(java, "-jar", System.getProperty("servidor.jar")).directory(pasta)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try (Writer w = new OutputStreamWriter(p.getOutputStream(), UTF_8)) {
			w.write(String.join("\n", linhas) + "\nstop\n");
		}
		String saida = new String(p.getInputStream().readAllBytes(), UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertFalse(saida, saida.contains("[erro]") || saida.contains("linha não entendida"));
		return saida;
	}

	/** What was printed from the typed line on. */
	static String depois(String saida, String linha) {
		int i = saida.indexOf("> " + linha + "\n");
		assertTrue(linha, i >= 0);
		return saida.substring(i);
	}

	/** What the typed line printed, up to the next typed line. */
	static String resposta(String saida, String linha) {
		String resto = depois(saida, linha);
		int fim = resto.indexOf("\n> ");
		return fim < 0 ? resto : resto.substring(0, fim + 1);
	}
}
