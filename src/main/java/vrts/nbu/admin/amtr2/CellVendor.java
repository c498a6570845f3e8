/*
 * Hands out shared report cells from per-kind caches, so that equal values reuse one cell object
 * instead of allocating a new one each time. Every vend method follows the same path: look up the
 * key in that kind's Hashtable, and on a miss call the matching create method, store the result
 * with put or a cache method, and return it. Text, status, operation, compression, state, type,
 * backup-type and class-type cells are keyed by the value itself. Schedule cells are keyed by a
 * string that joins two values. All tables are static and shared by the whole program until purge
 * empties them.
 */
package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

import vrts.reporter.cell.NumericCell;
import vrts.reporter.cell.TextCell;

 public class CellVendor
 {
    
    /**
     * One empty TextCell instance kept for reuse wherever a blank cell is wanted; purge does not
     * touch it.
     */
    protected static TextCell BLANK_CELL  = new TextCell("");
    
    /**
     * Maps each string to the TextCell made for it and is reached only through vendTextCell and
     * cacheTextCell. The 1000 is only a starting capacity, because Hashtable grows past it as
     * entries are added.
     */
    private static Hashtable textCellCache = new Hashtable(1000);     
    /**
     * Each of these tables holds cells of one kind. The Integer and String overloads of a vend
     * method share one table but use different key types, so Integer 5 and "5" become two entries
     * with two separate cells.
     */
    protected static Hashtable statusCellCache = new Hashtable(); 
    protected static Hashtable operationCellCache = new Hashtable(); 
    protected static Hashtable stateCellCache = new Hashtable(); 
    protected static Hashtable typeCellCache = new Hashtable(); 
    protected static Hashtable backupTypeCellCache = new Hashtable(); 
    protected static Hashtable classTypeCellCache = new Hashtable(); 
    /**
     * Keys here are always strings of the form "first second", such as "3 7", built by both
     * vendScheduleTypeCell overloads.
     */
    protected static Hashtable scheduleTypeCellCache = new Hashtable(); 
    protected static Hashtable compressionCellCache = new Hashtable(); 
    
    /**
     * Private, so no instance is ever made and everything is used through the static members.
     */
    private CellVendor()
    {
    }
    
    public static TextCell vendTextCell( String s )
    {
        TextCell cell = null;
        TextCell createdCell = null;
        
        // Hashtable rejects null keys, so a null s throws NullPointerException here before
        // anything is created.
        cell = (TextCell)textCellCache.get( s );
        
        // On a miss the new cell is stored under s, so a second call with an equal string returns
        // the very same object.
        if( cell == null )
        {  createdCell = createTextCell( s );
           // Hashtable.put throws on a null value, so only a non-null result is stored; the result
           // is returned either way.
           if( createdCell != null )
           {
               cacheTextCell( s, createdCell );
           }           
            cell = createdCell;
        }
        return cell;
        
    }

    /**
     * Stores tc under s and replaces any cell already kept for that string.
     */
    protected static void cacheTextCell(String s, TextCell tc)
    {
       textCellCache.put( s, tc ); 
    }

    protected static TextCell createTextCell(String s)
    {
        return new TextCell( s );
    }

     
    /**
     * Hashtable compares Integer keys by value, so a different Integer object holding the same
     * number still finds the cached cell.
     */
    public static NumericCell vendStatusCell( Integer iVal )
    {
        NumericCell cell = null;
        NumericCell createdCell = null;
        
        cell = (NumericCell)statusCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createStatusCell( iVal );
            if( createdCell != null )
            {
                cacheStatusCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    /**
     * The string is used as the key exactly as given, before parsing, so "5" and "05" are cached
     * separately even though both parse to 5.
     */
    public static NumericCell vendStatusCell( String sVal )
    {
        NumericCell cell = null;
        NumericCell createdCell = null;
        
        cell = (NumericCell)statusCellCache.get( sVal );
        
        if( cell == null )
        {  createdCell = createStatusCell( sVal );
           if( createdCell != null )
           {   statusCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    /**
     * Boxes the primitive and delegates, so int and Integer callers share the same entries in
     * statusCellCache.
     */
    public static NumericCell vendStatusCell( int iVal )
    {
        Integer oVal = new Integer( iVal );
        return vendStatusCell(  oVal );
    }

    protected static void cacheStatusCell( Integer iVal, NumericCell cell )
    {
        statusCellCache.put( iVal, cell );
     
    }
    
    protected static NumericCell createStatusCell( String sVal )
    {
        // Parses sVal as a decimal int, so the cell holds the number and not the original text.
        return new NumericCell( new Integer( sVal ) );
    }    

    protected static NumericCell createStatusCell( Integer iVal )
    {
        return new NumericCell( iVal );
    }    

    ///////////////////////////////////////////////////////////////
    
    public static JobOperationCell vendOperationCell( Integer iVal )
    {
        // Same lookup, create and cache path as vendStatusCell, but using operationCellCache and
        // JobOperationCell.
        JobOperationCell cell = null;
        JobOperationCell createdCell = null;
        
        cell = (JobOperationCell)operationCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createOperationCell( iVal );
            if( createdCell != null )
            {
                cacheOperationCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static JobOperationCell vendOperationCell( String sVal )
    {
        JobOperationCell cell = null;
        JobOperationCell createdCell = null;
        
        // String keys are kept apart from Integer keys in the same table; an unparsable string
        // fails in createOperationCell before anything is stored.
        cell = (JobOperationCell)operationCellCache.get( sVal );
        
        if( cell == null )
        {  createdCell = createOperationCell( sVal );
           if( createdCell != null )
           {   operationCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    public static JobOperationCell vendOperationCell( int iVal )
    {
        // Boxing first lets int callers hit the entries made by the Integer overload.
        Integer oVal = new Integer( iVal );
        return vendOperationCell(  oVal );
    }

    protected static void cacheOperationCell( Integer iVal, JobOperationCell cell )
    {
        operationCellCache.put( iVal, cell );
     
    }
    
    protected static JobOperationCell createOperationCell( String sVal )
    {
        return new JobOperationCell( new Integer( sVal ) );
    }    

    protected static JobOperationCell createOperationCell( Integer iVal )
    {
        return new JobOperationCell( iVal );
    }    
   
    ///////////////////////////////////////////////////////////
    
    public static JobCompressionCell vendCompressionCell( Integer iVal )
    {
        // Same path as vendStatusCell, using compressionCellCache and JobCompressionCell.
        JobCompressionCell cell = null;
        JobCompressionCell createdCell = null;
        
        cell = (JobCompressionCell)compressionCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createCompressionCell( iVal );
            if( createdCell != null )
            {
                cacheCompressionCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static JobCompressionCell vendCompressionCell( String sVal )
    {
        JobCompressionCell cell = null;
        JobCompressionCell createdCell = null;
        
        cell = (JobCompressionCell)compressionCellCache.get( sVal );
        
        // A NumberFormatException from createCompressionCell leaves the cache unchanged.
        if( cell == null )
        {  createdCell = createCompressionCell( sVal );
           if( createdCell != null )
           {   compressionCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    public static JobCompressionCell vendCompressionCell( int iVal )
    {
        Integer oVal = new Integer( iVal );
        return vendCompressionCell(  oVal );
    }

    protected static void cacheCompressionCell( Integer iVal, JobCompressionCell cell )
    {
        compressionCellCache.put( iVal, cell );
     
    }
    
    protected static JobCompressionCell createCompressionCell( String sVal )
    {
        return new JobCompressionCell( new Integer( sVal ) );
    }    

    protected static JobCompressionCell createCompressionCell( Integer iVal )
    {
        return new JobCompressionCell( iVal );
    }    
    
    ///////////////////////////////////////////////////////////
    
    public static JobStateCell vendStateCell( Integer iVal )
    {
        // Same path as vendStatusCell, using stateCellCache and JobStateCell.
        JobStateCell cell = null;
        JobStateCell createdCell = null;
        
        cell = (JobStateCell)stateCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createStateCell( iVal );
            if( createdCell != null )
            {
                cacheStateCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static JobStateCell vendStateCell( String sVal )
    {
        JobStateCell cell = null;
        JobStateCell createdCell = null;
        
        cell = (JobStateCell)stateCellCache.get( sVal );
        
        // The raw string is the key, so " 1" and "1" would be looked up separately.
        if( cell == null )
        {  createdCell = createStateCell( sVal );
           if( createdCell != null )
           {   stateCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    public static JobStateCell vendStateCell( int iVal )
    {
        Integer oVal = new Integer( iVal );
        return vendStateCell(  oVal );
    }

    protected static void cacheStateCell( Integer iVal, JobStateCell cell )
    {
        stateCellCache.put( iVal, cell );
     
    }
    
    protected static JobStateCell createStateCell( String sVal )
    {
        return new JobStateCell( new Integer( sVal ) );
    }    

    protected static JobStateCell createStateCell( Integer iVal )
    {
        return new JobStateCell( iVal );
    }    
   
    /////////////////////////////////////////////////
    
    public static JobTypeCell vendTypeCell( Integer iVal )
    {
        // Same path as vendStatusCell, using typeCellCache and JobTypeCell.
        JobTypeCell cell = null;
        JobTypeCell createdCell = null;
        
        cell = (JobTypeCell)typeCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createTypeCell( iVal );
            if( createdCell != null )
            {
                cacheTypeCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static JobTypeCell vendTypeCell( String sVal )
    {
        JobTypeCell cell = null;
        JobTypeCell createdCell = null;
        
        cell = (JobTypeCell)typeCellCache.get( sVal );
        
        if( cell == null )
        {  createdCell = createTypeCell( sVal );
           if( createdCell != null )
           {   typeCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    public static JobTypeCell vendTypeCell( int iVal )
    {
        Integer oVal = new Integer( iVal );
        return vendTypeCell(  oVal );
    }

    protected static void cacheTypeCell( Integer iVal, JobTypeCell cell )
    {
        typeCellCache.put( iVal, cell );
     
    }
    
    protected static JobTypeCell createTypeCell( String sVal )
    {
        return new JobTypeCell( new Integer( sVal ) );
    }    

    protected static JobTypeCell createTypeCell( Integer iVal )
    {
        return new JobTypeCell( iVal );
    }    
    
    ///////////////////////////////////////////////////////////
    
    public static BackupTypeCell vendBackupTypeCell( Integer iVal )
    {
        // Same path as vendStatusCell, using backupTypeCellCache and BackupTypeCell.
        BackupTypeCell cell = null;
        BackupTypeCell createdCell = null;
        
        cell = (BackupTypeCell)backupTypeCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createBackupTypeCell( iVal );
            if( createdCell != null )
            {
                cacheBackupTypeCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static BackupTypeCell vendBackupTypeCell( String sVal )
    {
        BackupTypeCell cell = null;
        BackupTypeCell createdCell = null;
        
        cell = (BackupTypeCell)backupTypeCellCache.get( sVal );
        
        if( cell == null )
        {  createdCell = createBackupTypeCell( sVal );
           if( createdCell != null )
           {   backupTypeCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    public static BackupTypeCell vendBackupTypeCell( int iVal )
    {
        Integer oVal = new Integer( iVal );
        return vendBackupTypeCell(  oVal );
    }

    protected static void cacheBackupTypeCell( Integer iVal, BackupTypeCell cell )
    {
        backupTypeCellCache.put( iVal, cell );
     
    }
    
    protected static BackupTypeCell createBackupTypeCell( String sVal )
    {
        return new BackupTypeCell( new Integer( sVal ) );
    }    

    protected static BackupTypeCell createBackupTypeCell( Integer iVal )
    {
        return new BackupTypeCell( iVal );
    }    
   
    ////////////////////////////////////////////////////////////
    
    public static ClassTypeCell vendClassTypeCell( Integer iVal )
    {
        // Same path as vendStatusCell, using classTypeCellCache and ClassTypeCell.
        ClassTypeCell cell = null;
        ClassTypeCell createdCell = null;
        
        cell = (ClassTypeCell)classTypeCellCache.get( iVal );
        
        if( cell == null )
        {   createdCell = createClassTypeCell( iVal );
            if( createdCell != null )
            {
                cacheClassTypeCell( iVal, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static ClassTypeCell vendClassTypeCell( String sVal )
    {
        ClassTypeCell cell = null;
        ClassTypeCell createdCell = null;
        
        cell = (ClassTypeCell)classTypeCellCache.get( sVal );
        
        if( cell == null )
        {  createdCell = createClassTypeCell( sVal );
           if( createdCell != null )
           {   classTypeCellCache.put( sVal, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    public static ClassTypeCell vendClassTypeCell( int iVal )
    {
        Integer oVal = new Integer( iVal );
        return vendClassTypeCell(  oVal );
    }

    protected static void cacheClassTypeCell( Integer iVal, ClassTypeCell cell )
    {
        classTypeCellCache.put( iVal, cell );
     
    }
    
    protected static ClassTypeCell createClassTypeCell( String sVal )
    {
        return new ClassTypeCell( new Integer( sVal ) );
    }    

    protected static ClassTypeCell createClassTypeCell( Integer iVal )
    {
        return new ClassTypeCell( iVal );
    }    
   
    ////////////////////////////////////////////////////////////
    
    public static ScheduleTypeCell vendScheduleTypeCell( int iVal1, int iVal2 )
    {
        ScheduleTypeCell cell = null;
        ScheduleTypeCell createdCell = null;
        
        // Joins the two ints with one space, so (3, 7) gives the key "3 7" and a single lookup
        // covers both values. The 20 is only a starting capacity, and the buffer grows for longer
        // keys.
        String skey = new StringBuffer(20)    
                .append(Integer.toString( iVal1 ))
                .append(" ")
                .append(Integer.toString( iVal2 ) ).toString();
        
        cell = (ScheduleTypeCell)scheduleTypeCellCache.get( skey );
        
        if( cell == null )
        {   createdCell = createScheduleTypeCell( skey, iVal1, iVal2 );
            if( createdCell != null )
            {
                cacheScheduleTypeCell( skey, createdCell );
            }
            
            cell = createdCell;
        }
        return cell;
        
    }
    
    public static ScheduleTypeCell vendScheduleTypeCell( String sVal1, String sVal2 )
    {
        ScheduleTypeCell cell = null;
        ScheduleTypeCell createdCell = null;
        
        // The key is built the same way as in the int overload, so ("3", "7") and (3, 7) share the
        // key "3 7" and get whichever cell was created first. StringBuffer appends a null argument
        // as the text "null".
        String skey  = new StringBuffer().append(sVal1)
                .append(" ")
                .append(sVal2).toString();
        
        
        cell = (ScheduleTypeCell)scheduleTypeCellCache.get( skey );
        
        if( cell == null )
        {  createdCell = createScheduleTypeCell( skey, sVal1, sVal2 );
           if( createdCell != null )
           {   scheduleTypeCellCache.put( skey, createdCell );
           }
           cell = createdCell;
        }
        return cell;
               
    }
    
    protected static void cacheScheduleTypeCell( String sVal, ScheduleTypeCell cell )
    {
        scheduleTypeCellCache.put( sVal, cell );
     
    }
    
    /**
     * The joined key is passed in, but the cell is built only from the two ints.
     */
    protected static ScheduleTypeCell createScheduleTypeCell( String sVal1, int iVal1, int iVal2 )
    {
        return new ScheduleTypeCell( iVal1, iVal2 );
    }    

    /**
     * The cell is built from the second and third arguments, the two original strings; the first
     * argument is the joined key.
     */
    protected static ScheduleTypeCell createScheduleTypeCell( String sVal1, String sVal2, String sVal3 )
    {
        return new ScheduleTypeCell( sVal2, sVal3 );
    }    
  
    ///////////////////////////////////////////////////////////
    public static void purge()
    {
        // Empties every cache. Cells already handed out stay with their holders, but later vend
        // calls create fresh objects, so a cell obtained before purge is no longer the same object
        // as one obtained after it for the same value.
        textCellCache.clear();         
        statusCellCache.clear();         
        operationCellCache.clear();         
        stateCellCache.clear();         
        typeCellCache.clear();         
        backupTypeCellCache.clear();         
        classTypeCellCache.clear();         
        scheduleTypeCellCache.clear();         
        compressionCellCache.clear();         
    }
    
 }
