/*
 * The main screen of the app. The first creation in a process only opens Splash; later creations
 * build the screen. They read the saved options into six checkboxes and mirror each one into a
 * static "S"/"N" string, and every checkbox click writes all six strings back through DBLocale.
 * The image buttons open other activities, play a click sound from a shared SoundPool, or start a
 * folder scan. A scan keeps its progress in static fields: Percorsi and QualePercorso pick the
 * folder, and ListaFiletti collects results between IniziaEsecuzione, EsecuzioneParte2 and
 * EsecuzioneParte3.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {
	/**
	 * Every language choice in this class compares Lingua with "INGLESE"; any other value selects
	 * the Italian texts.
	 */
	static String Lingua="";
	/**
	 * onCreate sets each option flag to "S" or "N" from its checkbox, and each checkbox listener
	 * keeps its flag updated. They are static so any listener can pass all six together to
	 * ScriveOpzioni.
	 */
	static String Rileva="";
	static String Audio="";
	static String Video="";
	static String Immagini="";
	static String Invalidi="";
	static String Backup="";
	/**
	 * Static, so the player outlives one activity instance; onCreate releases the previous one
	 * before creating a new one.
	 */
	static MediaPlayer mediaPlayer;
    SoundPool soundPool;
    HashMap<Integer, Integer> soundPoolMap; 
	Context context;
	static TextView tUguali;
	static ImageView imgUguali;
	static ImageView imgInvalidi;
	/**
	 * A new list is created by IniziaEsecuzione at the start of each run and handed to
	 * ControllaSeUguale by EsecuzioneParte3.
	 */
	static List<String> ListaFiletti;
	static ProgressBar pb;
	static LinearLayout lElaborazione;
	static TextView tElaboraz;
	static CheckBox chkRileva;
	static CheckBox chkImmagini;
	static CheckBox chkAudio;
	static CheckBox chkVideo;
	static CheckBox chkInvalidi;
	static CheckBox chkBackup;
	/**
	 * The Esegue button sets this to 0 right before starting a run.
	 */
	static int ModalitaEsecuzione=0;
	static String NomeApp="PuliPuli";
	static String Percorso=Environment.getExternalStorageDirectory().getPath()+"/Brennix/"+ NomeApp;
	static AudioManager audioManager;
	static String NomeImmagineVisualizzata;
	static Boolean SuonaAudio=true;
	/**
	 * Static, so it survives finish() and recreation of this activity for as long as the process
	 * lives; System.exit on the exit button resets it.
	 */
	static Boolean VisualizzatoSplash=false;

	/**
	 * Folder list for the current run, read once by IniziaEsecuzione; QualePercorso indexes it and
	 * QuantiPercorsi holds its size.
	 */
	static List<String> Percorsi;
	static int QualePercorso =0;
	static int QuantiPercorsi =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        context = this;
		// The flag is set before handing off to Splash, so the next MainActivity created in this
		// process takes the else branch and builds the full screen; finish() closes this instance
		// before any view setup.
		if (VisualizzatoSplash==false) {
			VisualizzatoSplash=true;
			Intent Splash1 = new Intent(this, Splash.class);
			startActivity(Splash1);
        	finish();
		} else {	
	        // The player of an earlier main screen is released before its place is taken.
	        if (mediaPlayer != null) {
	        	mediaPlayer.release();
	        }
	        mediaPlayer = new MediaPlayer();
	        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
	        // Load Sound Effects for standard buttons
	        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
	        soundPoolMap = new HashMap<Integer, Integer>(); 
	        soundPoolMap.put(1, soundPool.load(context, R.raw.premuto, 1));            
	
	    	RelativeLayout ad=(RelativeLayout) findViewById(R.id.adMobFox2);
	    	Banner b=new Banner(context, ad);
	    	
			// This single DBLocale instance is captured by all the listeners below for reading and
			// writing options.
			DBLocale dbl = new DBLocale();
			dbl.CreaDB(context);
	    	
			chkRileva=(CheckBox) findViewById(R.id.chkRilevaUguali);
	    	chkImmagini=(CheckBox) findViewById(R.id.chkImmagini);
	    	chkAudio=(CheckBox) findViewById(R.id.chkAudio);
	    	chkVideo=(CheckBox) findViewById(R.id.chkVideo);
	    	chkInvalidi=(CheckBox) findViewById(R.id.chkInvalidi);
	    	chkBackup=(CheckBox) findViewById(R.id.chkBackup);
	    	ImageView imgEsegue=(ImageView) findViewById(R.id.imgEsegue);
	    	ImageView imgUscita=(ImageView) findViewById(R.id.imgUscita);
	    	ImageView imgAbout=(ImageView) findViewById(R.id.imgAbout);	    	
	    	ImageView imgDir=(ImageView) findViewById(R.id.imgImpostaDir);	    	
	    	imgUguali=(ImageView) findViewById(R.id.imgUguali);	
	    	imgInvalidi=(ImageView) findViewById(R.id.imgInvalidi);	
	    	lElaborazione=(LinearLayout) findViewById(R.id.layElaborazione);
	    	lElaborazione.setVisibility(View.GONE);
	    	tElaboraz=(TextView) findViewById(R.id.txtElaborazione);
	    	tElaboraz.setText("");
	    	tUguali=(TextView) findViewById(R.id.txtUguali);
	    	tUguali.setText("");
	    	pb=(ProgressBar) findViewById(R.id.progressBar1);
	
	        // The checkboxes must be loaded before their states are mirrored into the flags, and
	        // Rileva must be set before ImpostaChecks runs near the end of onCreate.
	        dbl.LeggeOpzioni (context, chkRileva, chkImmagini, chkAudio, chkInvalidi, chkVideo, chkBackup);
			if (chkRileva.isChecked()) {
				Rileva="S";
			} else {
				Rileva="N";	
			}
			if (chkAudio.isChecked()) {
				Audio="S";
			} else {
				Audio="N";	
			}
			if (chkVideo.isChecked()) {
				Video="S";
			} else {
				Video="N";	
			}
			if (chkImmagini.isChecked()) {
				Immagini="S";
			} else {
				Immagini="N";	
			}
			if (chkInvalidi.isChecked()) {
				Invalidi="S";
			} else {
				Invalidi="N";	
			}
	
			if (chkBackup.isChecked()) {
				Backup="S";
			} else {
				Backup="N";	
			}
	
			ImageView imgCaffe=(ImageView) findViewById(R.id.imgCaffe);
			
			// Opens a fixed web address with ACTION_VIEW in the BROWSABLE category, so the system
			// picks an app that can show it.
			imgCaffe.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					   intent.setAction(Intent.ACTION_VIEW);
					   intent.addCategory(Intent.CATEGORY_BROWSABLE);
					   intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.drameno.pulipuli_donate"));
					   startActivity(intent);
				}
			});
	
			// Unchecking Rileva hides the Images, Audio and Video boxes without clearing their
			// flags; ImpostaChecks applies the same rule at start-up.
			chkRileva.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					if (chkRileva.isChecked()) {
						Rileva="S";
						chkAudio.setVisibility(View.VISIBLE);
						chkImmagini.setVisibility(View.VISIBLE);
						chkVideo.setVisibility(View.VISIBLE);
					} else {
						Rileva="N";	
						chkAudio.setVisibility(View.GONE);
						chkImmagini.setVisibility(View.GONE);
						chkVideo.setVisibility(View.GONE);	
					}
					
					// Each listener passes all six flags, so the stored options always match the
					// full current set, not just the box that was clicked.
					dbl.ScriveOpzioni(context, Rileva, Immagini, Audio, Invalidi, Video, Backup);	    			
				}
			});
			chkImmagini.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					if (chkImmagini.isChecked()) {
						Immagini="S";
					} else {
						Immagini="N";	
					}
					dbl.ScriveOpzioni(context, Rileva, Immagini, Audio, Invalidi, Video, Backup);	    			
				}
			});
			
			chkBackup.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					if (chkBackup.isChecked()) {
						Backup="S";
					} else {
						Backup="N";	
					}
					dbl.ScriveOpzioni(context, Rileva, Immagini, Audio, Invalidi, Video, Backup);	    			
				}
			});
			
	    	chkAudio.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					if (chkAudio.isChecked()) {
						Audio="S";
					} else {
						Audio="N";	
					}
					dbl.ScriveOpzioni(context, Rileva, Immagini, Audio, Invalidi, Video, Backup);	    			
				}
			});
	    	chkVideo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					if (chkVideo.isChecked()) {
						Video="S";
					} else {
						Video="N";	
					}
					dbl.ScriveOpzioni(context, Rileva, Immagini, Audio, Invalidi, Video, Backup);	    			
				}
			});
	
			chkInvalidi.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					if (chkInvalidi.isChecked()) {
						Invalidi="S";
					} else {
						Invalidi="N";	
					}
					dbl.ScriveOpzioni(context, Rileva, Immagini, Audio, Invalidi, Video, Backup);	    			
				}
			});
				    	
		    ImageView imgItaliano=(ImageView) findViewById(R.id.imgItaliano);
		    imgItaliano.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					// The choice is saved first, then every label on the screen is rewritten by
					// ImpostaCampiTestoPerLingua.
					dbl.SalvaLingua(context, "ITALIANO");
					ImpostaCampiTestoPerLingua();
				}
			});
		    
		    ImageView imgInglese=(ImageView) findViewById(R.id.imgInglese);
			imgInglese.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);			
					dbl.SalvaLingua(context, "INGLESE");
					ImpostaCampiTestoPerLingua();
				}
			});
			
	    	imgEsegue.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					ModalitaEsecuzione=0;
					IniziaEsecuzione(context);
				}
			});
	    	
			// The two counts come from the database when the screen is built and are joined as "A
			// / B". For example, 3 equal and 1 invalid in Italian give "Uguali rilevati: 3 / File
			// non validi rilevati: 1". Both helpers also attach the click handlers of their
			// buttons.
			int QuantiUguali=dbl.QuantiUguali(context);
			String Ritorno = GestisceTastoUguali(QuantiUguali);
	    	
			int QuantiInvalidi=dbl.QuantiNonValidi(context);
			Ritorno = Ritorno + " / " + GestisceTastoInvalidi(QuantiInvalidi);

			tUguali.setText(Ritorno);
	    	
	    	imgUscita.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					// Ends the whole process, so all static state here, including the splash flag,
					// starts fresh on the next launch.
					System.exit(0);
				}
			});
			
	    	imgAbout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);

					// This instance finishes after starting About; a later MainActivity in the
					// same process skips Splash because the flag is already set.
					Intent mAbout = new Intent(MainActivity.this, About.class);
					MainActivity.this.startActivity(mAbout);
					finish();
				}
			});
	    	imgDir.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1, soundPool);
					
					Intent mDir = new Intent(MainActivity.this, Dirs.class);
				    MainActivity.this.startActivity(mDir);
				    finish();
				}
			});

	    	ImpostaChecks();
	    	VisualizzaPercorsi();
	    	
			ImpostaCampiTestoPerLingua();
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The first creation only opens Splash and makes no sound pool.
		if (soundPool != null) {
			soundPool.release();
		}
	}

	/**
	 * Joins the stored folders with newlines between them and none at the end. For example, two
	 * folders A and B give "A\nB", and an empty list leaves the text empty.
	 */
	private void VisualizzaPercorsi() {
		DBLocale dbl = new DBLocale();
		String Cart="";
		List<String> sPercorsi = dbl.RitornaPercorsi(context);
		TextView t=(TextView) findViewById(R.id.txtCartelle);
		
		for (int i=0; i< sPercorsi.size(); i++) {
			Cart=Cart + sPercorsi.get(i);
			if (i<sPercorsi.size()-1) {
				Cart=Cart + "\n";
			}
		}
		t.setText(Cart);
	}

	/**
	 * Builds the same two-part count text as onCreate, in the current language, but attaches no
	 * click handlers.
	 */
	public void AggiornaTesto(int QuantiUguali, int QuantiInvalidi) {
		String Ritorno;
		if (Lingua.equals("INGLESE")) {
			Ritorno="Same files detected: " + QuantiUguali;
		} else {
			Ritorno="Uguali rilevati: " + QuantiUguali;
		}
		if (Lingua.equals("INGLESE")) {
			Ritorno=Ritorno + " / Invalid files detected: " + QuantiInvalidi;
		} else {
			Ritorno=Ritorno + " / File non validi rilevati: " + QuantiInvalidi;
		}
		tUguali.setText(Ritorno);		
	}
	
	/**
	 * Returns the label for the given count and attaches the button handler. At click time the
	 * handler asks the database again instead of using this parameter, so it sees changes made
	 * since the screen was built. A count above 0 opens Uguali and finishes this screen; otherwise
	 * it only shows a message.
	 */
	private String GestisceTastoUguali(int QuantiUguali) {
		String Ritorno;
		if (Lingua.equals("INGLESE")) {
			Ritorno="Same files detected: " + QuantiUguali;
		} else {
			Ritorno="Uguali rilevati: " + QuantiUguali;
		}
    	   
    	imgUguali.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1, soundPool);

				DBLocale dbl = new DBLocale();
				int QuantiUguali=dbl.QuantiUguali(context);
				if (QuantiUguali>0) {
					Intent mUguali = new Intent(MainActivity.this, Uguali.class);
				    MainActivity.this.startActivity(mUguali);
				    finish();
				} else {
					if (Lingua.equals("INGLESE")) {
						VisualizzaPOPUP(context, "No same files detected", false,0);
					} else {
						VisualizzaPOPUP(context, "Nessun file uguale presente in archivio", false,0);
					}
				}
			}
		});
		return Ritorno;
	}
	
	/**
	 * Same pattern as GestisceTastoUguali, for invalid files: a fresh count at click time decides
	 * between opening Invalidi and showing a message.
	 */
	private String GestisceTastoInvalidi(int QuantiInvalidi) {
		String Ritorno;
		if (Lingua.equals("INGLESE")) {
			Ritorno="Invalid files detected: " + QuantiInvalidi;
		} else {
			Ritorno="File non validi rilevati: " + QuantiInvalidi;
		}
    	   
    	imgInvalidi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1, soundPool);

				DBLocale dbl = new DBLocale();
				int QuantiInvalidi=dbl.QuantiNonValidi(context);
				if (QuantiInvalidi>0) {
					Intent mInvalidi = new Intent(MainActivity.this, Invalidi.class);
				    MainActivity.this.startActivity(mInvalidi);
				    finish();
				} else {
					if (Lingua.equals("INGLESE")) {
						VisualizzaPOPUP(context, "No invalid files detected", false,0);
					} else {
						VisualizzaPOPUP(context, "Nessun file non valido presente in archivio", false,0);
					}
				}
			}
		});
		return Ritorno;
	}

	/**
	 * Shows the progress area and resets the result list before reading folders. With no folders
	 * it hides the area again and shows a message. Otherwise it resets the index to 0, records the
	 * folder count and starts reading the first folder with the shared progress views.
	 */
	private void IniziaEsecuzione(Context context) {
    	lElaborazione.setVisibility(View.VISIBLE);
    	tElaboraz.setText("");
    	ListaFiletti = new ArrayList<String>();
    	
    	DBLocale dbl = new DBLocale();
    	Percorsi=dbl.RitornaPercorsi(context);		
		if (Percorsi.size()<1) {
			lElaborazione.setVisibility(View.GONE);
			if (Lingua.equals("INGLESE")) {
				VisualizzaPOPUP(context, "No folders selected", false, 0);
			} else {
				VisualizzaPOPUP(context, "Nessuna cartella selezionata", false, 0);
			}
		} else {
			QualePercorso=0;
			QuantiPercorsi=Percorsi.size();
			GestioneFilesCartelle gfc=new GestioneFilesCartelle();
			gfc.LeggeFiletti(context, Percorsi.get(QualePercorso), tElaboraz, lElaborazione, pb);
		}
	}
	
	/**
	 * Increments the index before reading, so the first call after IniziaEsecuzione reads the
	 * folder at index 1, the second at index 2, and so on.
	 */
	public void EsecuzioneParte2(Context context, TextView tElaboraz, LinearLayout lElaborazione, ProgressBar pb) {
		QualePercorso++;
		String PercIniziale=Percorsi.get(QualePercorso);
		lElaborazione.setVisibility(View.VISIBLE);
    	tElaboraz.setText("");
    	GestioneFilesCartelle gfc=new GestioneFilesCartelle();
    	gfc.LeggeFiletti(context, PercIniziale, tElaboraz, lElaborazione, pb);
    }
	    
	/**
	 * Passes the list built up during the folder reads to the duplicate check, together with the
	 * same progress text and bar.
	 */
	public void EsecuzioneParte3(Context context, TextView tElaboraz, LinearLayout lElaborazione, ProgressBar pb) {
    	GestioneFilesCartelle gfc=new GestioneFilesCartelle();
    	gfc.ControllaSeUguale(context, ListaFiletti, tElaboraz, pb);
    }

	/**
	 * The title follows the language. OK just closes the dialog, and a Cancel button is added only
	 * when Tasti is true; every call in this class passes false, so only OK appears.
	 */
	private void VisualizzaPOPUP(Context context, String Messaggio, final Boolean Tasti, int QualeOperazione) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (Lingua.equals("INGLESE")) {
			builder.setTitle("Same files cleaner");
		} else {
			builder.setTitle("PuliPuli");
		}
		builder.setMessage(Messaggio);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	                if (Tasti) {
	                }
	           }
		});
		if (Tasti) {
			if (Lingua.equals("INGLESE")) {
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
				});
			} else {
				builder.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
					});
			}
		}
		builder.show();	
	}

	/**
	 * Rileva must already hold "S" or "N"; anything other than "S" hides the three file-type
	 * boxes.
	 */
	private void ImpostaChecks() {
		if (Rileva.equals("S")) {
			chkImmagini.setVisibility(View.VISIBLE);
			chkAudio.setVisibility(View.VISIBLE);
			chkVideo.setVisibility(View.VISIBLE);
		} else {
			chkImmagini.setVisibility(View.GONE);
			chkAudio.setVisibility(View.GONE);
			chkVideo.setVisibility(View.GONE);
		}		
	}

	/**
	 * The local variables Rileva, Immagini, Audio, Video and Backup shadow the static option
	 * flags, so filling labels here leaves the stored "S"/"N" values unchanged. The views are
	 * looked up again by id instead of using the static fields.
	 */
	private void ImpostaCampiTestoPerLingua() {
		CheckBox chkRileva=(CheckBox) findViewById(R.id.chkRilevaUguali);
        CheckBox chkImmagini=(CheckBox) findViewById(R.id.chkImmagini);
        CheckBox chkAudio=(CheckBox) findViewById(R.id.chkAudio);
        CheckBox chkVideo=(CheckBox) findViewById(R.id.chkVideo);
        CheckBox chkInvalidi=(CheckBox) findViewById(R.id.chkInvalidi);
        CheckBox chkBackup=(CheckBox) findViewById(R.id.chkBackup);
        String Rileva;
        String Immagini;
        String Audio;
        String Video;
        String NonValidi;
        String Backup;
        
        TextView txtTestoTastoE=(TextView) findViewById(R.id.txtTestoTastoE);
        TextView txtTestoTastoU=(TextView) findViewById(R.id.txtTestoTastoU);
        TextView txtTestoTastoUSC=(TextView) findViewById(R.id.txtTestoTastoUsc);
        TextView txtTestoTastoI=(TextView) findViewById(R.id.txtTestoTastoInvalidi);
        TextView txtTestoM=(TextView) findViewById(R.id.txtDescTestoM);
        TextView txtTestoD=(TextView) findViewById(R.id.txtTestoTastoImpostaDir);
        TextView txtTestoCL=(TextView) findViewById(R.id.txtCartelleLavoro);
        TextView txtTitoloCaffe=(TextView) findViewById(R.id.txtTitolo5);
        
        String TestoE;
        String TestoU;
        String TestoUsc;
        String TestoI;
        String TestoM;
        String TestoD;
        String TestoCL;
        String TestoCaffe;

        // All labels switch together: "INGLESE" picks the English set, and any other value of
        // Lingua picks the Italian set.
        if (Lingua.equals("INGLESE")) {
        	Rileva="Find same files";
        	Immagini="Images";
        	Audio="Audio";
        	Video="Video";
        	NonValidi="Invalid";
        	Backup="Backup";
        	TestoE="Start";
        	TestoU="Same files";
        	TestoUsc="Exit";
        	TestoI="Invalid";
        	TestoM="SameFilesClean v 1.0 - Brennix";
        	TestoD="Set Dir";
        	TestoCL="Working folders";
    		TestoCaffe="Offer me a coffe, Donate version";
        } else {
        	Rileva="Rileva uguali";
        	Immagini="Immagini";
        	Audio="Audio";
        	Video="Video";
        	NonValidi="Non validi";
        	Backup="Backup";
        	TestoE="Esegue";
        	TestoU="Uguali";
        	TestoUsc="Uscita";
        	TestoI="Non validi";
        	TestoM="PuliPuli v 1.0 - Brennix";
        	TestoD="Cartelle";
        	TestoCL="Cartelle di lavoro";
    		TestoCaffe="Offrimi un caffè. Donate version";
        }
        
    	chkRileva.setText(Rileva);
    	chkImmagini.setText(Immagini);
    	chkAudio.setText(Audio);
    	chkVideo.setText(Video);
    	chkInvalidi.setText(NonValidi);
    	chkBackup.setText(Backup);
    	
    	txtTestoTastoE.setText(TestoE);
    	txtTestoTastoU.setText(TestoU);
    	txtTestoTastoUSC.setText(TestoUsc);
    	txtTestoTastoI.setText(TestoI);
    	txtTestoM.setText(TestoM);
    	txtTestoD.setText(TestoD);
    	txtTestoCL.setText(TestoCL);
    	
    	txtTitoloCaffe.setText(TestoCaffe);
	}	
	
}
