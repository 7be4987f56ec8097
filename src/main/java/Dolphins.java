/*
 * Presents a single-choice list of translator applications and, when the user picks Go To, asks
 * the platform to open the download link paired with the chosen entry. Entries and links live in
 * two parallel arrays filled in startApp, so the list position chosen on screen is used directly
 * as the index into the link array. The form built in startApp is the screen that every alert
 * returns to. commandAction dispatches each soft-key command by comparing it against the Command
 * objects created in the constructor.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class Dolphins extends MIDlet implements CommandListener{

	  private Display display;

	  private String[] apps = null;
	  private String[] urls = null;
	  private String title = null;
		
		
	  private Form form;

	  private Command goToCommand;
	  private Command helpCommand;
	  private Command exitCommand;
	  private Command aboutCommand;
		

	  private ChoiceGroup choiceGroup;
		
	  private Image icon;
	  
	public Dolphins(){
		
		display = Display.getDisplay(this);
		// Commands are created once and compared by reference in commandAction, so recreating them
		// elsewhere would stop them from matching. Lower priority numbers rank higher: Go To (1)
		// is the most prominent, Help and About tie at 5, and Exit comes last at 6.
		aboutCommand=new Command("About", Command.SCREEN, 5);
		goToCommand = new Command("Go To", Command.OK,1);
		helpCommand = new Command("Help", Command.SCREEN, 5);
		exitCommand = new Command("Exit", Command.SCREEN, 6);
	}
	public void startApp() {
		System.gc();
		
		  // Each entry pairs by position with urls below, so both arrays must keep the same length
		  // and order or Go To opens the wrong link.
		  apps = new String[] {"English Spanish Translator",
					 		   "English French Translator",
					 		   "English German Translator",
					 		   "English Italian Translator",
					 		   "English Portuguese Translator",
					 		   "English Latin Translator",
					 		   "English Danish Translator",
					 		   "English Dutch Translator",
					 		   "English Greek Translator",
					 		   "English Russian Translator",
					 		   "English Swahili Translator"};
    		
		  urls = new String[] {"http://store.ovi.mobi/content/230724",
				 			  "http://store.ovi.mobi/content/230726",
				 			  "http://store.ovi.mobi/content/230714",
				 			  "http://store.ovi.mobi/content/230718",
				 			  "http://store.ovi.mobi/content/230729",
				 			  "http://store.ovi.mobi/content/230730",
				 			  "http://store.ovi.mobi/content/230721",
				 			  "http://store.ovi.mobi/content/230711",
				 			  "http://store.ovi.mobi/content/230731",
				 			  "http://store.ovi.mobi/content/230716",
				 			  "http://store.ovi.mobi/content/230713"};
		  
		  title = "Translator Applications";
			
		    	
	     // EXCLUSIVE allows exactly one selection, and with a non-empty list one entry is always
	     // selected, so getSelectedIndex later yields a valid position rather than -1.
	     choiceGroup = new  ChoiceGroup (title, ChoiceGroup.EXCLUSIVE , apps, null);

		   form = new Form("AcmeDL.Apps");
		   form.append(choiceGroup);  
		   try {
				icon = Image.createImage("/icon.jpg");
			} catch (Exception e) {
				// the form is still shown without the icon
			}
			// Inserting at position 1 places the image after the choice group at position 0. If
			// loading failed, icon keeps its prior value, which is null on the first call.
			form.insert(1, new ImageItem(null, icon, ImageItem.LAYOUT_2 | ImageItem.LAYOUT_NEWLINE_AFTER | ImageItem.LAYOUT_BOTTOM | ImageItem.LAYOUT_CENTER, null));  
		   form.addCommand(goToCommand);  
		   form.addCommand(helpCommand);  
		   form.addCommand(aboutCommand);
		   form.addCommand(exitCommand);
	
		  
		   form.setTicker(new Ticker("Acme Data Labs : acmedatalabs.example"));	
		   form.setCommandListener(this);
		   // Each call builds a fresh form, so resuming replaces the screen and resets the
		   // selection to the first entry.
		   display.setCurrent(form);
	}
		

		public void pauseApp() {}

		public void destroyApp(boolean unconditional) {}
		
	public void commandAction(Command cmd, Displayable displayable)  {

		 	
		 	  	  
	        // These are separate ifs, but a command can match at most one of them because the
	        // commands are distinct objects.
	        if(cmd == exitCommand)             
	        {                  
	                   destroyApp(true);  
	                   notifyDestroyed();  
	        } 
	        
	        if(cmd == helpCommand)
	        {
	        	showAlert("Help\n\n" +
	      	     "Select preferred application and press Go To. You will be redirected to a link to download the preferred application.\n" +
	      	     "Use Exit button to close the application",displayable);		
	        }
	        if(cmd == aboutCommand)
	        {
	        	showAlert("About ADL.Tr.Apps\n\n" +
	        	     "Developer:\n" +
	        	     "Acme Data Labs\n\n" +
	        		 "Website:\n"  +
	        	     "acmedatalabs.example\n\n" +
	        	     "email:\n"  +
	        	     "info@acmedatalabs.example\n\n"+
	        	     "facebook:\n" +
	        	     "www.facebook.com/acmedatalabs\n\n"+
	        	     "Copyright \u00a9 2012" 
	        	     ,displayable);
	        }
	        
	        
	       
	        if(cmd == goToCommand)  
	        {                   
	        	       int selectedIndex;   	        	       
	        	       // For example, choosing the third entry gives index 2, which picks the
	        	       // German translator's link at urls[2].
	        	       selectedIndex = choiceGroup.getSelectedIndex();
	        	                     	     
	        	       try{
	        	          String url = urls[selectedIndex];
	        	          // true means the platform needs the MIDlet to exit before opening the link
	        	          if(platformRequest(url))
	        	          {
	        	            System.gc();
	        	            destroyApp(true);
	        	            notifyDestroyed();	        	  
	        	             
	        	          }  	        	              
	        	       }catch(Exception e){
	        	    	   // A failed request, such as a link the platform cannot handle, is only
	        	    	   // printed, and the form stays on screen.
	        	    	   System.out.println(e);
	        	       }
	        	       	        	       
	  	
	        }
	        
	        		
		    
	}		
		 
	private void showAlert(String alertString, Displayable displayable){
		   
		Alert alert = new Alert("About App:",
                    alertString, 
                    null, 
                    AlertType.INFO);
		// Help and About share this fixed title. FOREVER keeps the alert up until the user
		// dismisses it, and setCurrent then returns to the passed displayable, which here is the
		// form.
		alert.setTimeout(Alert.FOREVER);
    display.setCurrent(alert, displayable);
	}
}
