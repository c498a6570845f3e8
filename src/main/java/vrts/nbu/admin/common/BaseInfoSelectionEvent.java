/*
 * Carries one BaseInfo object with the event source, so a BaseInfoSelectionListener can read which
 * object was selected; a null object is kept and returned as given.
 */
package vrts.nbu.admin.common;

import java.util.EventObject;

import vrts.common.utilities.framework.BaseInfo;

public class BaseInfoSelectionEvent extends EventObject {

    BaseInfo baseInfo_ = null;

    public BaseInfoSelectionEvent(Object source, BaseInfo baseInfo) {
        super(source);
        baseInfo_ = baseInfo;
    }
    
    public BaseInfo getBaseInfo() {
        return baseInfo_;
    }
    
    public String toString() {
        return "BaseInfoSelectionEvent: " 
                        + " baseInfo_=" + baseInfo_;
    }
}
