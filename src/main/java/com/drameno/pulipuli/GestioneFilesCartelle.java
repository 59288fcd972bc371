/*
 * Scans folders for media files, copies, renames and deletes files and folders, and finds
 * duplicate files. The folder scan and the duplicate check run as chains of Runnables posted on a
 * Handler, so each step is one short UI-thread task that reschedules the next. Folder walks share
 * the parallel lists Cartelle and Letta and the flag Ancora; the duplicate check shares
 * QualeFiletto, IncrSecondoCiclo, Dime1 and byte1 between an outer and an inner loop. Results go
 * into static MainActivity lists and into DBLocale, and at the end the next MainActivity step is
 * called.
 */
package com.drameno.pulipuli;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GestioneFilesCartelle {

	String Nome1, Nome2;
	List<String> Uguale1, Uguale2;
	/**
	 * Dime1 is the size of the file the outer duplicate loop is checking; Dime2 is the size of the
	 * file it is being compared with.
	 */
	long Dime1 = 0;
	long Dime2 = 0;
	/**
	 * Index into the file list of the file now being checked for duplicates; the outer loop
	 * advances it and the inner loop reads it.
	 */
	int QualeFiletto = 0;
	/**
	 * Up to 1024 leading bytes of the two files being compared, from RitornaBytesDaFile.
	 */
	byte [] byte1, byte2;
	/**
	 * handler/r drive the outer loop (folder phases or files to check); handlerInterno/rInterno
	 * drive the comparison of one file against all others.
	 */
	Handler handler, handlerInterno;
	Runnable r, rInterno;
	int numInvalidi = 0;
	/**
	 * Index of the file the inner loop compares next, running from 0 to the list size.
	 */
	int IncrSecondoCiclo;
	/**
	 * True while the inner loop runs; the outer Runnable then does nothing until the inner one
	 * posts it again.
	 */
	Boolean CiclaPerFiles;
	ProgressDialog progressDialog;
	
	/**
	 * File.length gives 0 for a missing file, so -1 comes back only if building the File or
	 * reading its length throws, e.g. for a null name.
	 */
	public long DimensioniFile(String NomeFile) {
		long Dime = -1;
		try  {
		    File file = new File(NomeFile);
		    Dime = file.length();
		} catch (Exception e) {
			
		}
		return Dime;
	 }

	/**
	 * Lists one folder and appends each subfolder's path to Cartelle, with "NO" at the same index
	 * in Letta to mark it as not yet listed. Every entry, file or folder, raises Quale and the
	 * progress bar. A folder that cannot be listed adds nothing.
	 */
	private void LeggeCartelle(String Percorso, final ProgressBar pb) {
      	File root = new File(Percorso); 
		File[] files = root.listFiles();

		if (files != null) {	
			for (File file : files) {
				Quale++;
	 			pb.setProgress(Quale);

	 			if (file.isDirectory()) {
	 				String NomeCartella = file.getPath();
	 				Cartelle.add(NomeCartella);
	 				Letta.add("NO");
	 			}
			}
			Thread.yield();
		}
	}
	
	 public boolean EsisteFile(String sFileName, String Percorso){
		String sFile = Percorso + "/" + sFileName;
		File file = new File(sFile);
		return file.exists();
	 }
	  
	  /**
	   * Returns the text after the last dot, trimmed and upper-cased: "/sd/Song.mp3" gives "MP3".
	   * If there is no dot past index 0 the input comes back as it is, not upper-cased.
	   */
	  public String PrendeEstensione(String NomeFile) {
			String Ritorno = NomeFile;
			
			for (int i=Ritorno.length()-1; i>0; i--) {
				if (Ritorno.substring(i, i+1).equals(".")) {
					Ritorno = Ritorno.substring(i+1, Ritorno.length()).trim().toUpperCase();
					break;
				}
			}
			
			return Ritorno;
		}
	  
	  /**
	   * Adds the matching files directly inside one folder to MainActivity.ListaFiletti;
	   * subfolders are ignored here.
	   */
	  private void LeggeFilettiDentroCartella(String Percorso) {
	      	File root = new File(Percorso); 
			File[] files = root.listFiles();
			
			if (files != null) {		    	
				ScannaFilettiDentroCartella(files);
			}
		}

	  private void ScannaFilettiDentroCartella(File[] files) {
			Boolean Ok=false;
			for (int num = 0; num < files.length; num++) {
				File file = files[num];
 		    
				if (!file.isDirectory()) {
				    String NomeFile = file.getPath();
					NomeFile = NomeFile.toUpperCase();
					String Estensione = PrendeEstensione(NomeFile);
					
					Ok = false;
				
					// Each media group counts only when its MainActivity setting is "S", and a
					// later group is tested only if an earlier one has not already matched.
					if (MainActivity.Audio.equals("S")) {
						if (Estensione.equals("MP3")) {
							Ok = true;
						}
						if (Estensione.equals("WMA")) {
							Ok = true;
						}
						if (Estensione.equals("WAV")) {
							Ok = true;
						}
						if (Estensione.equals("RA") || Estensione.equals("RAM")) {
							Ok = true;
						}
					}
					if (!Ok && MainActivity.Video.equals("S")) {
						if (Estensione.equals("AVI")) {
						   Ok = true;
						}
						if (Estensione.equals("MPG")) {
							Ok = true;
						}
						if (Estensione.equals("MPEG")) {
							Ok = true;
						}
						if (Estensione.equals("MP4")) {
							Ok = true;
						}
						if (Estensione.equals("3GP")) {
							Ok = true;
						}
						if (Estensione.equals("ASF")) {
							Ok = true;
						}
					}
					if (!Ok && MainActivity.Immagini.equals("S")) {
						if (Estensione.equals("JPG")) {
							Ok = true;
						}
						if (Estensione.equals("JPEG")) {
							Ok = true;
						}
						if (Estensione.equals("BMP")) {
							Ok = true;
						}
						if (Estensione.equals("PNG")) {
							Ok = true;
						}
						if (Estensione.equals("GIF")) {
							Ok = true;
						}
						if (Estensione.equals("PCX")) {
							Ok = true;
						}
					}
					
					// Paths are added once; ControllaSeGiaInLista ignores case and surrounding
					// spaces.
					if (Ok) {
						if (!ControllaSeGiaInLista(file.getPath())) {
							MainActivity.ListaFiletti.add(file.getPath());
						}
					}
				}
			}		
	  }
	  
	  /**
	   * Linear search of the whole shared list for each file, so a scan of n files costs about
	   * n*n/2 comparisons.
	   */
	  private Boolean ControllaSeGiaInLista(String Nomello){
		  Boolean Ritorno=false;
		  String n=Nomello.trim().toUpperCase();
		  
		  for (int i=0; i<MainActivity.ListaFiletti.size(); i++) {
			  if (MainActivity.ListaFiletti.get(i).trim().toUpperCase().equals(n)) {
				  Ritorno=true;
				  break;
			  }
		  }
		  
		  return Ritorno;
	  }
	  
	  /**
	   * Shows a spinner dialog that cannot be cancelled by the user and keeps it in
	   * progressDialog, which later Runnables update and dismiss.
	   */
	  private void ApreProgress(Context context, String Cosa) {
		  	progressDialog = new ProgressDialog(context);
		    progressDialog.setCancelable(false);
		    progressDialog.setCanceledOnTouchOutside(false);
		    progressDialog.setMessage(Cosa);
		    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    progressDialog.show();
	  }
	
	/**
	 * True while another pass of the folder walk is needed; LeggeFiletti and EliminaCartelleVuote
	 * both use it.
	 */
	Boolean Ancora = false; 
	/**
	 * Shared counter: LeggeCartelle raises it for each entry it lists, and the second phase of
	 * LeggeFiletti resets it to 0 and uses it as the folder index.
	 */
	int Quale = 0;
	int QuanteCart = 0;
	int QualeC = 0;
	String Cartella = "";
	/**
	 * Parallel lists: Cartelle holds the folder paths found so far and Letta holds "NO" or "OK" at
	 * the same index, telling whether that folder's subfolders were listed.
	 */
	List<String> Cartelle;
	List<String> Letta;
	
    /**
     * Two phases, both posted on a Handler so the caller returns at once. Phase one walks
     * Cartelle, one index each 50 ms, listing each unread folder and appending its subfolders, so
     * the list grows until no unread folder is left. Phase two reads the media files of one folder
     * each 30 ms. Then the dialog closes and EsecuzioneParte2 runs if more entries of
     * MainActivity.Percorsi remain, else EsecuzioneParte3. The Handler binds to the calling
     * thread's Looper, so this must be called on such a thread.
     */
    public void LeggeFiletti(final Context context, final String Percorso, final TextView tv, final LinearLayout lv, final ProgressBar pb)  {
		lv.setVisibility(View.VISIBLE);

		if (MainActivity.Lingua.equals("INGLESE")) {
			tv.setText("Reading files in progress");
			ApreProgress(context,"Please wait...\nReading folders in progress: " + MainActivity.Percorsi.get(MainActivity.QualePercorso) + " (" + (MainActivity.QualePercorso+1) +  "/" + MainActivity.QuantiPercorsi + ").");
	  	} else { 
	  		tv.setText("Lettura files in corso");
			ApreProgress(context,"Attendere prego...\nLettura cartella in corso: " + MainActivity.Percorsi.get(MainActivity.QualePercorso) + " (" + (MainActivity.QualePercorso+1) +  "/" + MainActivity.QuantiPercorsi + ").");
		}
		
		Cartelle = new ArrayList<String>();
		Letta = new ArrayList<String>();
		 
		LeggeCartelle(Percorso, pb);
	  
		// Lists the first subfolder at once and arms phase one; with no subfolder Ancora stays
		// false and the first Runnable goes straight to phase two with no folders.
		if (Cartelle.size() > 0) {
			Letta.set(0, "OK");
			LeggeCartelle(Cartelle.get(0), pb);
			Ancora = true; 
		}
		
		// Files directly in the base folder are read now, since phase two only visits its
		// subfolders.
		Cartella = Percorso; 
		LeggeFilettiDentroCartella(Cartella);
		
//         Prende tutte le sottocartelle dalla cartella base 		
		QualeC = 0;
		handler = new Handler();
	    r = new Runnable() {  
	        @Override 
	        public void run() {    
	        	if (Ancora) {
	        		Ancora=false;
	        		pb.setMax(Cartelle.size());
	        		int i=QualeC;
	        		pb.setProgress( i );
	        		
					// Entries already marked "OK" (index 0 from the start, for example) are passed
					// over without listing.
					if(Cartelle.get(i) != null) {
						if (Letta.get(i).equals("NO")) {
							Letta.set(i, "OK");
		
							LeggeCartelle(Cartelle.get(i), pb);
							
							Ancora = true; 
							if (MainActivity.Lingua.equals("INGLESE")) {
								tv.setText("Reading files in progress: Folders " + Cartelle.size() + " - " + Cartelle.get(i));
								progressDialog.setMessage("Please wait...\nReading folder in progress: " + MainActivity.Percorsi.get(MainActivity.QualePercorso) + " (" + (MainActivity.QualePercorso+1) +  "/" + MainActivity.QuantiPercorsi + ").\n" + Cartelle.get(i));
						  	} else { 
						  		tv.setText("Lettura files in corso: Cartelle " + Cartelle.size() + " - " + Cartelle.get(i));
								progressDialog.setMessage("Attendere prego...\nLettura cartella in corso: " + MainActivity.Percorsi.get(MainActivity.QualePercorso) + " (" + (MainActivity.QualePercorso+1) +  "/" + MainActivity.QuantiPercorsi + ").\n" + Cartelle.get(i));
							}
						}
					}
					// The size is read after LeggeCartelle may have appended, so new subfolders
					// are still visited: with 2 folders, one of which holds 3, the walk ends at
					// QualeC 5.
					QualeC++;
					if (QualeC == Cartelle.size()) {
						Ancora = false;
					} else { 
						Ancora = true;
					}
					
					handler.postDelayed(this, 50);
	        	} else {
	        		handler = null;
					r = null;
	        		
					// Cartelle is complete now, so its size fixes how many steps phase two takes.
					QuanteCart = Cartelle.size(); 
					Quale = 0;
					handler = new Handler();
				    r = new Runnable() {  
				        @Override 
				        public void run() {
				        	pb.setMax(QuanteCart);
				        	if (Quale < QuanteCart) {
				        		pb.setProgress(Quale);
				        		
								if(Cartelle.get(Quale) != null) {
									Cartella = Cartelle.get(Quale);
									LeggeFilettiDentroCartella(Cartella);
		
									if (MainActivity.Lingua.equals("INGLESE")) {
										tv.setText("Reading files in progress: Folders " + Cartelle.size());
										progressDialog.setMessage("Please wait...\nReading folder in progress.\nFolder: " + (Quale+1) + "/" + Cartelle.size() + "\nProgr.: " + MainActivity.Percorsi.get(MainActivity.QualePercorso) + " (" + (MainActivity.QualePercorso+1) +  "/" + MainActivity.QuantiPercorsi + ")");
								  	} else { 
								  		tv.setText("Lettura files in corso: Cartelle " + Cartelle.size());
								  		progressDialog.setMessage("Attendere prego...\nLettura cartella in corso.\nCartelle: " + (Quale+1) + "/" + Cartelle.size() + "\nProgr.: " + MainActivity.Percorsi.get(MainActivity.QualePercorso) + " (" + (MainActivity.QualePercorso+1) +  "/" + MainActivity.QuantiPercorsi + ")");
								  	}
								}
						    	Quale++;
						    	handler.postDelayed(this, 30); 
				        	} else {
				        		handler = null;
								r = null;
				 				
				 				tv.setText("");
				 				lv.setVisibility(View.GONE);
				 				
				 	        	 progressDialog.dismiss();

				 	        	 // QualePercorso counts from 0, so with QuantiPercorsi 3 the
				 	        	 // values 0 and 1 lead to mode 1 and 2 leads to mode 2.
				 	        	 if (MainActivity.QualePercorso < MainActivity.QuantiPercorsi-1) {
				 	        		MainActivity.ModalitaEsecuzione = 1;
				 	        	 } else {
				 	        		MainActivity.ModalitaEsecuzione=2;
				 	        	 }
				 				
				 				MainActivity ma = new MainActivity();
				 				
				 				switch (MainActivity.ModalitaEsecuzione) {
				 				case 1:
				 					ma.EsecuzioneParte2(context, tv, lv, pb);
				 					break;
				 				case 2:
				 					ma.EsecuzioneParte3(context, tv, lv, pb);
				 					break;
				 				}
				        	}
				        }
				    };
				    
				    handler.postDelayed(r, 1);		
				}
	        }
	    };
	    handler.postDelayed(r, 1);
    } 
    
    /**
     * Creates each level of a path in turn and always makes it absolute: "sdcard/App/Dati" creates
     * "/sdcard", "/sdcard/App" and "/sdcard/App/Dati".
     */
    public void CreaCartelleApplicazione(String Percorso) {
		String AppPerc = Percorso;
		String Dir, Perc;
		
		Perc = "";
		
		int pos = AppPerc.indexOf("/");
		while (pos > -1) {
			Dir = AppPerc.substring(0, pos);
			Perc = Perc + "/" + Dir;
			// A leading "/" in the input gives an empty first part, so "/" + "" + "/" would double
			// the slash; the replace folds it back to one.
			Perc=Perc.replace("//", "/");
			CreaCartella(Perc);
			AppPerc = AppPerc.substring(pos+1, AppPerc.length());
			pos = AppPerc.indexOf("/");
		}
		// The part after the last "/" is the final level and is created outside the loop.
		Perc = Perc + "/" + AppPerc;
		CreaCartella(Perc);
	}

	public void CreaCartella(String Percorso) {
		try {
			File dDirectory = new File(Percorso);
			dDirectory.mkdirs();
		} catch (Exception ef){
			
		}
	}
	
	public void EliminaFile(String NomeFile) {
		try {
			File file = new File(NomeFile);
			file.delete();
		} catch (Exception ef){
			
		}
	}
	
	public void RinominaFile(String Percorso,String VecchioNome, String NuovoNome) {
		try {
			File from = new File(Percorso, VecchioNome);
			File to = new File(Percorso, NuovoNome);
			from.renameTo(to);

		} catch (Exception ef){
			
		}
	}
	
	/**
	 * Deletes the plain files of a folder, then the folder itself; subfolders are left, so the
	 * folder goes away only if it had none.
	 */
	public void EliminaCartella(String Percorso) {
		// Elimina i files dentro
		File root = new File(Percorso); 
		File[] files = root.listFiles();

		if (files != null) {
			for (File file : files) {
				if (!file.isDirectory()) {
					
					String NomeFile = file.getPath();
					// Keeps only the name after the last "/" and joins it to Percorso with no
					// separator, so Percorso must end in "/" for the joined path to name the file.
					for (int i=NomeFile.length()-1; i>0; i--) {
						if (NomeFile.substring(i, i+1).equals("/")) {
							NomeFile = NomeFile.substring(i+1, NomeFile.length());
							break;
						}
					}
					
					if (!NomeFile.trim().equals("")) {
						EliminaFile(Percorso + NomeFile);
					}
				}
			}
		
		}

		// Elimina la cartella
		try {
			// File.delete removes a directory only when it is empty, so any failure to remove a
			// file above leaves the folder in place.
			File dDirectory = new File(Percorso);
			dDirectory.delete();
		} catch (Exception ef){
			
		}
	}

	/**
	 * Works on the given list itself and returns that same object. Keys are upper-cased, trimmed
	 * and stripped of one leading dot, so ".b", "A" and "c" come out as "A", ".b", "c". For every
	 * pair i, k the entries swap when key i is smaller than key k; this double loop ends with the
	 * list in ascending key order.
	 */
	public List<String> OrdinaListaFiles(List<String> df) {
		List<String> dfO = df;
		
		for (int i=0; i<dfO.size(); i++) {
			String Prima = dfO.get(i).toUpperCase().trim();
			
			if (!Prima.equals("")) {
				if (Prima.substring(0, 1).equals(".")){
					// Rimuove il punto iniziale
					Prima = Prima.substring(1, Prima.length());
				}
			}
								
			for (int k=0; k<dfO.size(); k++) {					
				String Seconda = dfO.get(k).toUpperCase().trim();
				
				if (!Seconda.equals("")) {
					if (Seconda.substring(0, 1).equals(".")) {
						// Rimuove il punto iniziale
						Seconda = Seconda.substring(1, Seconda.length());
					}
				}
					
				if (i!=k) {
					if (Prima.compareTo(Seconda)<0) {
						String Appoggio = dfO.get(i);
						
						dfO.set(i, dfO.get(k));
						dfO.set(k, Appoggio);
						// After the swap, slot i holds the entry that had key Seconda, so later
						// comparisons in this row must use that key.
						Prima = Seconda;
					}
				}
			}
		}
		
		return dfO;
	}
	
	/**
	 * "/sd/a/b.mp3" gives "b.mp3". A "/" only at index 0 is not found, so "/x" comes back whole.
	 */
	public String PrendeNomeFile(String Percorso) {
		String Ritorno = Percorso;
		
		for (int i=Ritorno.length()-1; i>0; i--) {
			if (Ritorno.substring(i, i+1).equals("/")) {
				Ritorno = Ritorno.substring(i + 1, Ritorno.length());
				break;
			}
		}
		
		return Ritorno;
	}
	
	/**
	 * "/sd/a/b.mp3" gives "/sd/a"; a string with no "/" past index 0 comes back whole.
	 */
	public String PrendeNomeCartella(String Percorso) {
		String Ritorno = Percorso;
		
		for (int i=Ritorno.length()-1; i>0; i--) {
			if (Ritorno.substring(i, i+1).equals("/")) {
				Ritorno = Ritorno.substring(0, i);
				break;
			}
		}
		
		return Ritorno;
	}
	
	public long RitornaDimensioniFile(String NomeFile) {
		File file = new File(NomeFile);
		return file.length();
	}
	
	/**
	 * Copies in 1 KB blocks and returns true only when the whole copy finished; a missing source
	 * or a read or write error returns false.
	 */
	public Boolean CopiaFile(String Origine, String Destinazione) {
		Boolean OK;
		
		File src = new File(Origine);
		File dst = new File(Destinazione);

		try {
			
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);
	
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			try {
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
				OK=true;
			} catch (IOException e) {
				e.printStackTrace();
				OK=false;
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			OK=false;
		}

		return OK;
	}  
	
	/**
	 * NumBytes 0 reads the whole file; any other value reads at most that many bytes. The array
	 * always has the asked size, so bytes not filled, as past the end of a shorter file or after
	 * an error, stay zero.
	 */
	public byte[] RitornaBytesDaFile(String NomeFile, int NumBytes){
		File file = new File(NomeFile);
	    int size;
	    
	    if (NumBytes==0) {
	    	size = (int) file.length();
	    } else {
	    	size = NumBytes;
	    }
	    
	    byte[] bytes = new byte[size];
	    
        try {
        	BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return bytes;
	}

	/**
	 * Decodes the image at a half, a quarter and so on of its size, until no side is over Lato
	 * pixels: a 4096x3072 photo with Lato 256 comes back as 256x192. A file that is no image gives
	 * null.
	 */
	public Bitmap RitornaImmagineRidotta(String NomeFile, int Lato) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(NomeFile, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > Lato || options.outHeight / options.inSampleSize > Lato) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(NomeFile, options);
	}
	
	public void RendeFileNascosto(String Cosa) {
	}
	
	/**
	 * Lists every folder under Percorso with the same walk as LeggeFiletti, but in one synchronous
	 * loop that repeats full passes until one finds no unread folder.
	 */
	public void EliminaCartelleVuote(Context context, String Percorso, final ProgressBar pb) {
		Cartelle = new ArrayList<String>();
		Letta = new ArrayList<String>();
	 
		LeggeCartelle(Percorso, pb);
	  
		if (Cartelle.size() > 0) {
			Letta.set(0, "OK");
			LeggeCartelle(Cartelle.get(0), pb);
			Ancora = true; 
		}
		
//         Prende tutte le sottocartelle dalla cartella base 		
		while (Ancora) {
    		Ancora=false;
			for (int i=0; i<=Cartelle.size()-1; i++) {
					if(Cartelle.get(i) != null) {
						if (Letta.get(i).equals("NO")) {
							Letta.set(i, "OK");
		
							LeggeCartelle(Cartelle.get(i), pb);
							
							Ancora = true; 
						}
					}
			}	   
		}    
		
		// Subfolders are always found after their parent, so going backwards tries the deepest
		// first. File.delete only removes empty directories, so a parent whose empty children went
		// first can then be removed too, while folders with files stay. The base folder is never
		// deleted.
		for (int i=Cartelle.size()-1; i>=0; i--) {
			if (!Cartelle.get(i).trim().toUpperCase().equals(Percorso.trim().toUpperCase())) {
				EliminaFile(Cartelle.get(i));
			}
		}
	}
	
	/**
	 * Compares each file in the list with every other one and records pairs with the same size and
	 * the same first 1024 bytes; files failing ControllaSeValido or of size 0 are stored as
	 * invalid instead. Earlier duplicates and invalid entries in the database are cleared first.
	 * One file is handled per outer step, and the inner loop in ScannaFiletti posts the outer
	 * Runnable again when it ends.
	 */
	public void ControllaSeUguale(final Context context, final List<String> ListaFiletti, final TextView te, final ProgressBar pb) {
		if (MainActivity.Lingua.equals("INGLESE")) {
			te.setText("Equals control");
		} else {
			te.setText("Controllo files uguali");
		}
		final int QuantiFiles = ListaFiletti.size();
		
		Uguale1 = new ArrayList<String>();
		Uguale2 = new ArrayList<String>();
		
		DBLocale dbl = new DBLocale();
		dbl.PulisceUguali(context);
		dbl.PulisceFilesNonValidi(context);
		
        pb.setMax(QuantiFiles);

		if (MainActivity.Lingua.equals("INGLESE")) {
			ApreProgress(context,"Please wait...\nSame files read in progress");
	  	} else {
			ApreProgress(context,"Attendere prego...\nLettura uguali in corso");
		}
		
		numInvalidi = 0;
		CiclaPerFiles=false;
		handler = new Handler();
	    r = new Runnable() {  
	        @Override 
	        public void run() {
	        	// While the inner loop is running this Runnable is not posted again, so the guard
	        	// only holds a step until CiclaPerFiles is reset.
	        	if (!CiclaPerFiles) {
		        	if(QualeFiletto < QuantiFiles) {
		        		int numRilevati = Uguale1.size();
		        		if (MainActivity.Lingua.equals("INGLESE")) {
		                    te.setText("Same files read in progress: "+QualeFiletto + "/" + QuantiFiles + " Detected: " + numRilevati);
		        	  	} else { 
		        	  		te.setText("Controllo files uguali: "+QualeFiletto + "/" + QuantiFiles + " Uguali: " + numRilevati);
		        		}
			        	pb.setProgress(QualeFiletto);
					    
			        	Nome1=PrendeNomeFile(ListaFiletti.get(QualeFiletto));
					    Dime1=RitornaDimensioniFile(ListaFiletti.get(QualeFiletto));

					    if(!ControllaSeValido(ListaFiletti.get(QualeFiletto))) {
					    	dbl.AggiungeFileNonValido(context,ListaFiletti.get(QualeFiletto),"Non valido");
							numInvalidi++;
					    	QualeFiletto++;
	                    	handler.postDelayed(this, 30);  
					    } else {
					    	// Empty files are not compared, since every 0-byte file would match
					    	// every other one.
					    	if (Dime1 == 0) {
					    		dbl.AggiungeFileNonValido(context,ListaFiletti.get(QualeFiletto),"0");
								numInvalidi++;
								QualeFiletto++;
		                    	handler.postDelayed(this, 30);  
							} else {
							    // Only the first 1024 bytes are kept; the outer Runnable is not
							    // posted again here, because the inner loop owns the next step.
							    byte1=RitornaBytesDaFile(ListaFiletti.get(QualeFiletto), 1024);
						        
						        CiclaPerFiles=true;
								IncrSecondoCiclo=0;                
								ScannaFiletti(QuantiFiles, ListaFiletti,numRilevati);
							}
					    }
					    
						if (MainActivity.Lingua.equals("INGLESE")) {
					        progressDialog.setMessage("Please wait...\nSame files read in progress: " + (QualeFiletto+1) + "/" + QuantiFiles + "\n\nDetected: " + numRilevati + "\nInvalids:" + numInvalidi);
			        	  	} else { 
			        	  		progressDialog.setMessage("Attendere prego...\nLettura uguali in corso: " + (QualeFiletto+1) + "/" + QuantiFiles + "\n\nUguali: " + numRilevati + "\nNon Validi:" + numInvalidi);
			        		}
				    } else {
						handler = null;
						r = null;
		                te.setText("");
		                
		                MainActivity ma=new MainActivity();
		                ma.AggiornaTesto(Uguale1.size(), numInvalidi);
		                
		                // Pairs are written to the database only when at least one was found; the
		                // dialog closes in both cases.
		                if (Uguale1.size() > 0) {
		                	DBLocale dbl1 = new DBLocale();
			                dbl1.ScriveUguali(context,Uguale1,Uguale2);
		                }
	                	progressDialog.dismiss();
				    }
		        }
	        }
	    };
	    handler.postDelayed(r, 1);		

	}
	
	/**
	 * Steps k from 0 to QuantiFiles-1, one comparison each 30 ms, against the file at
	 * QualeFiletto. When k reaches the end it clears CiclaPerFiles, moves QualeFiletto on and
	 * posts the outer Runnable r, which resumes the outer loop.
	 */
	private void ScannaFiletti(final int QuantiFiles, final List<String> ListaFiletti, final int numRilevati) {
		handlerInterno = new Handler();
	    rInterno = new Runnable() {  
	        @Override 
	        public void run() {
	          int k = IncrSecondoCiclo;
	          Thread.yield();
	          
	  		if (MainActivity.Lingua.equals("INGLESE")) {
		          progressDialog.setMessage("Please wait...\nSame files read in progress: " + (QualeFiletto+1) + "/" + QuantiFiles + "\nScan with: " + (IncrSecondoCiclo+1) + "\nDetected: " + numRilevati + "\nInvalids:" + numInvalidi);
      	  	} else { 
      	  		progressDialog.setMessage("Attendere prego...\nLettura uguali in corso: " + (QualeFiletto+1) + "/" + QuantiFiles + "\n\nConfronto con: " + (IncrSecondoCiclo+1) + "\nUguali: " + numRilevati + "\nNon Validi:" + numInvalidi);
      		}


	          // Skips comparing the file with itself.
	          if (QualeFiletto!=k) {
		    	  // Eseguo controllo sulla dimensione del file....
		    	  Nome2=PrendeNomeFile(ListaFiletti.get(k));
		    	  Dime2=RitornaDimensioniFile(ListaFiletti.get(k));
	    		  	    	  
		    	  // A file of size 0 in the second place is never matched.
		    	  if (Dime1 > 0 && Dime2 > 0) {
			    	  // Eseguo controllo sui primi byte....
				      byte2=RitornaBytesDaFile(ListaFiletti.get(k), 1024);
	
					  // Controllo effettivo uno vs l'altro: se sono uguali, li aggiunge alla lista
					  if (Dime1 == Dime2)  {
		    			// Equal sizes and equal leading 1024 bytes count as a match; the rest of
		    			// the content is not compared.
		    			if (Arrays.equals(byte1, byte2)){
		    				// Every pair is met twice, as (A, B) at A's turn and (B, A) at B's
		    				// turn; the check accepts only the first.
		    				if (ControllaSeGiaInserito(ListaFiletti.get(QualeFiletto),ListaFiletti.get(k))) {
			    			  Uguale1.add(ListaFiletti.get(QualeFiletto));
		    				  Uguale2.add(ListaFiletti.get(k));
		    				}
					      }
					}
		    	}
	          }
	    	  IncrSecondoCiclo++;
	    	  
	    	  if (IncrSecondoCiclo<QuantiFiles) {
			      handlerInterno.postDelayed(this, 30);  
	    	  } else {
		    	  	handlerInterno = null;
		    	  	rInterno = null;

		    	  	// Handing control back in this order keeps one loop active at a time: the flag
		    	  	// is cleared and the index moved before r runs again.
		    	  	CiclaPerFiles = false;
			    	QualeFiletto++;
					handler.postDelayed(r, 30);  
	    	  }  
		    }
		};
		handlerInterno.postDelayed(rInterno, 10);
	}
	
	/**
	 * Checks content only when MainActivity.Invalidi is "S": MP3 files must open in the media
	 * player and listed image types must have readable bounds. Any other extension is taken as
	 * valid.
	 */
	private Boolean ControllaSeValido(String NomeFile) {
		Boolean Ok = true;
		
		if (MainActivity.Invalidi.equals("S")) {
			
				String Estensione = PrendeEstensione(NomeFile);
				
				if (Estensione.equals("MP3")) {
					Ok=ControllaMP3SeEValido(NomeFile);
				} else if (Estensione.equals("JPG") || Estensione.equals("JPEG") || Estensione.equals("GIF") || Estensione.equals("PCX") || Estensione.equals("PNG") || Estensione.equals("BMP")) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(NomeFile,options);
					
					// BitmapFactory leaves outWidth and outHeight at -1 when the file cannot be
					// decoded as an image.
					if(options.outWidth != -1 && options.outHeight != -1){
						Ok = true;
					} else {
						Ok = false;
					}
				}
		}
		return Ok;
	}
	
	private boolean ControllaMP3SeEValido(String NomeFile) {
		boolean Ritorno = false;
		try {
			// Returns the shared player to idle, also after a failed check, so that
			// setDataSource is accepted.
			MainActivity.mediaPlayer.reset();
			MainActivity.mediaPlayer.setDataSource(NomeFile);
			MainActivity.mediaPlayer.prepare();
			Ritorno=true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Ritorno;
	}
	
	/**
	 * Returns false when the pair is already stored in Uguale1/Uguale2 in either order, ignoring
	 * case and surrounding spaces, and true otherwise.
	 */
	private boolean ControllaSeGiaInserito(String Primo, String Secondo) {
		Boolean Ritorno=true;
		
		String sPrimo=Primo.trim().toUpperCase();
		String sSecondo=Secondo.trim().toUpperCase();
		
		for (int i=0; i<Uguale1.size(); i++) {
			String sPrimo1=Uguale1.get(i).trim().toUpperCase();
			String sSecondo1=Uguale2.get(i).trim().toUpperCase();
			
			if (sPrimo1.equals(sPrimo) && sSecondo1.equals(sSecondo)) {
				Ritorno=false;
				break;
			} else if (sPrimo1.equals(sSecondo) && sSecondo1.equals(sPrimo)){
				Ritorno=false;
				break;
			}
		}
		
		return Ritorno;
	}
}
