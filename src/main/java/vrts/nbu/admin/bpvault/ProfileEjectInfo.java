/*
 * Holds a profile's eject settings as five strings mirrored in a JDOM EJECT element, plus the pool
 * names taken from its POOL children. It is either read from an existing element or built from
 * attribute values and pool names, with each field set alongside its attribute.
 */
package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

class ProfileEjectInfo extends BaseInfo implements VaultConstants {

	private String skip_ = "";
	private String ejectMode_ = "";
	private String suspend_ = "";
	private String start_ = "";
	private String end_ = "";
	private org.jdom.Element profileEjectElement_ = null;
	private String pools_[] = null;

	/**
	 * A null element leaves every string "" and pools_ null; a missing attribute gives a null
	 * field.
	 */
	ProfileEjectInfo (org.jdom.Element ejectElement) {
		if(ejectElement != null) {
			profileEjectElement_ = ejectElement;
			skip_ = profileEjectElement_.getAttributeValue("Skip");
			ejectMode_ = profileEjectElement_.getAttributeValue("EjectMode");
			suspend_ = profileEjectElement_.getAttributeValue("Suspend");
			start_ = profileEjectElement_.getAttributeValue("Start");
			end_ = profileEjectElement_.getAttributeValue("End");
			createPools();
		} 
	}

	/**
	 * attrs must hold Skip, EjectMode, Suspend, Start and End in that order, so it needs at least
	 * five entries.
	 */
	ProfileEjectInfo(String [] attrs, String[] ejectPools) {
		profileEjectElement_ = new org.jdom.Element("EJECT");
		profileEjectElement_ = profileEjectElement_.addAttribute("Skip", attrs[0]);
		skip_ = attrs[0];
		profileEjectElement_ = profileEjectElement_.addAttribute("EjectMode", attrs[1]);
		ejectMode_ = attrs[1];
		profileEjectElement_ = profileEjectElement_.addAttribute("Suspend", attrs[2]);
		suspend_ = attrs[2];
		profileEjectElement_ = profileEjectElement_.addAttribute("Start", attrs[3]);
		start_ = attrs[3];
		profileEjectElement_ = profileEjectElement_.addAttribute("End", attrs[4]);
		end_ = attrs[4];
		// With null ejectPools no POOL children are added and pools_ stays null.
		if (ejectPools != null) {
			for (int i = 0; i < ejectPools.length; i++) {
				org.jdom.Element e = new org.jdom.Element("POOL");
				// Each pool name becomes the element's text, which createPools() later reads back
				// trimmed.
				e.addContent(ejectPools[i]);
				profileEjectElement_.addContent(e); 
			}
			pools_ = ejectPools;
		}
	}

	private void createPools() {
		List poolList = profileEjectElement_.getChildren("POOL");
		
		// With no POOL children pools_ stays null rather than empty, so getPools() can return
		// null.
		if (!poolList.isEmpty()) {
			pools_ = new String[poolList.size()];
			for (int i = 0; i < poolList.size(); i++) {
				org.jdom.Element pool = (org.jdom.Element) poolList.get(i);
				pools_[i] = pool.getTextTrim();
			}
		}
	}

	org.jdom.Element getProfileEjectElement() { return profileEjectElement_; }
	String getSkip() { return skip_; }
	String getEjectMode() { return ejectMode_; }
	String getSuspend() { return suspend_; }
	String getStart() { return start_; }
	String getEnd() { return end_; }
	String[] getPools() { return pools_; }
}
