// Replacement written from the program's calls: holds a java.util.Date value.
package com.klg.jclass.util.value;

public class DateValueModel extends JCValueModel {
}
