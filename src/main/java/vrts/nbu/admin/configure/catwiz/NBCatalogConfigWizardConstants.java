/*
 * Defines the catalog backup wizard's page ids, page count, shared per-page text arrays and wizard
 * image.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogConfigConstants;

interface NBCatalogConfigWizardConstants extends NBCatalogConfigConstants {

	/**
	 * Ids run 0 to 11 without gaps and index the text arrays below.
	 */
	final static int WIZPAGE_INTRO = 0;
	final static int WIZPAGE_MEDIA_SERVER = 1;
	final static int WIZPAGE_FILES = 2;
	final static int WIZPAGE_MEDIA_TYPE_1 = 3;	
	final static int WIZPAGE_NEW_VOLUME_INTRO = 4;
	final static int WIZPAGE_NEW_VOLUME = 5;
	final static int WIZPAGE_NEW_STORAGE_UNIT = 6;		
	final static int WIZPAGE_CONFIG_MEDIA = 7; 
	final static int WIZPAGE_ALTERNATE = 8;
	final static int WIZPAGE_MEDIA_TYPE_2 = 9;    
	final static int WIZPAGE_SCHEDULE = 10;		
	final static int WIZPAGE_END = 11;

	/**
	 * Sizes each text array, so every page id must stay below it.
	 */
	final static int NUMBER_OF_PANELS = 12;
	final static boolean SHOW_HELP_BUTTON = false;

	/**
	 * Only the references are final: the wizard's static block fills these shared arrays, and
	 * unset slots stay null.
	 */
	static final String[] PAGE_HEADERS       = new String[NUMBER_OF_PANELS];
	static final String[] PAGE_SUB_HEADERS   = new String[NUMBER_OF_PANELS];
	static final String[] PAGE_TEXT_STRINGS  = new String[NUMBER_OF_PANELS];
	static final String[] PAGE_FOOTERS       = new String[NUMBER_OF_PANELS];


   // get the wizard image...
    static final Image WIZARD_IMAGE =  Util.getImage( Util.getURL(LocalizedStrings.GF_Wizard));
}
