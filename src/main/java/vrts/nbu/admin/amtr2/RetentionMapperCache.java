package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

/**
 *   RetentionMapperCache caches RetentionMapper instances
 * by name.
 */
public class RetentionMapperCache  {
    protected static Hashtable mapperCache = new Hashtable();
    
    private RetentionMapperCache() {
        
    } // end of constructor

    /**
     * Replaces any mapper already stored under the name. The table is static and shared, and a
     * null name or map throws NullPointerException.
     */
    public static void putMap(String name, RetentionMapper map) {
        if(mapperCache.get(name) != null) {
            mapperCache.remove(name);
        }
        mapperCache.put(name, map);
    }
    
    public static RetentionMapper getMap(String name) {
        return (RetentionMapper)mapperCache.get(name);
    } // end of method 
}
