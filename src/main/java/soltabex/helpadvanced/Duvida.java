package soltabex.helpadvanced;

/**
 * Extends ComandosBasicos to reach duvidasList. The number is fixed at construction, one more than
 * the highest pending number.
 */
class Duvida extends ComandosBasicos{
	
	private String duvida;
	private String nomeJogador;
	private String nrDuvida;
	
	public Duvida(String duvida, String nomeJogador) {
		this.duvida = duvida;
		this.nomeJogador = nomeJogador;
		// With 0 pending doubts this gives "1", and never the number of a pending doubt.
		this.nrDuvida =  String.valueOf(duvidasList.stream().mapToInt(dv -> Integer.parseInt(dv.getNrDuvida())).max().orElse(0)+1) ;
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
