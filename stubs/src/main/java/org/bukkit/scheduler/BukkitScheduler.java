// Stand-in for the Bukkit 1.8 API (stubs/): only what the plug-in calls. Not Bukkit.
package org.bukkit.scheduler;

import java.util.PriorityQueue;

import org.bukkit.plugin.java.JavaPlugin;

/** Tasks wait in real time (a tick is 50 ms) and run on the server's thread, which calls runDue. */
public class BukkitScheduler {
	private final PriorityQueue<Tarefa> tarefas = new PriorityQueue<>();
	private int ultimoId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tarefas.add(new Tarefa(System.currentTimeMillis() + delay * 50, ++ultimoId, task));
		return ultimoId;
	}

	/** When the next task is due (milliseconds since the epoch), Long.MAX_VALUE when none. */
	public long nextDue() {
		return tarefas.isEmpty() ? Long.MAX_VALUE : tarefas.peek().quando;
	}

	/** Runs the tasks that are due, oldest first. */
	public void runDue() {
		while (!tarefas.isEmpty() && tarefas.peek().quando <= System.currentTimeMillis()) {
			tarefas.poll().tarefa.run();
		}
	}

	private static class Tarefa implements Comparable<Tarefa> {
		final long quando;
		final int id;
		final Runnable tarefa;

		Tarefa(long quando, int id, Runnable tarefa) {
			this.quando = quando;
			this.id = id;
			this.tarefa = tarefa;
		}

		public int compareTo(Tarefa o) {
			return quando != o.quando ? Long.compare(quando, o.quando) : Integer.compare(id, o.id);
		}
	}
}
