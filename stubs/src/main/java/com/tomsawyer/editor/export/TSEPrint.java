// Replacement written from the program's calls: prints a graph through the JDK's printer job.
package com.tomsawyer.editor.export;

import java.awt.Frame;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public class TSEPrint {
	Frame owner;
	TSEPrintSetup setup;

	public TSEPrint(Frame owner, TSEPrintSetup setup) {
		this.owner = owner;
		this.setup = setup;
	}

	public void execute() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(setup, setup.pageFormat);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				JOptionPane.showMessageDialog(owner, e.getMessage());
			}
		}
	}
}
