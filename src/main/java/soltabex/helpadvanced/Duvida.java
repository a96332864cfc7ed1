package soltabex.helpadvanced;

/**
 * Extends ComandosBasicos to reach duvidasList. The number is fixed at construction from the
 * list's current size.
 */
class Duvida extends ComandosBasicos{
	
	private String duvida;
	private String nomeJogador;
	private String nrDuvida;
	
	public Duvida(String duvida, String nomeJogador) {
		this.duvida = duvida;
		this.nomeJogador = nomeJogador;
		// With 0 pending doubts this gives "1". Creating one without adding it gives no new size.
		this.nrDuvida =  String.valueOf(duvidasList.size()+1) ;
	}
	
	public String getDuvida() {
		return duvida;
	}
	
	public String getNomeJogador() {
		return nomeJogador;
	}
	
	public void setDuvida(String duvida) {
		this.duvida = duvida;
	}
	
	public void setNomeJogador(String nomeJogador) {
		this.nomeJogador = nomeJogador;
	}
	
	public String getNrDuvida() {
		return this.nrDuvida;
	}
	
	public void setNrDuvida(String nrDuvida) {
		this.nrDuvida = nrDuvida;
	}
}
