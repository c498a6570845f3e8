// Replacement written from the program's calls: shows the JDK's page dialog for a print set-up.
package com.tomsawyer.editor.export;

import java.awt.Frame;
import java.awt.print.PrinterJob;

public class TSEPrintSetupDialog {
	public TSEPrintSetupDialog(Frame owner, String title, TSEPrintSetup setup) {
		setup.pageFormat = PrinterJob.getPrinterJob().pageDialog(setup.pageFormat);
	}
}
