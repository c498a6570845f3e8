/*
 * Holds a profile's duplication settings as four string attributes mirrored in a JDOM DUPLICATION
 * element, whose DUPLICATION_ITEM children are wrapped as DuplicationItemInfo objects. One
 * constructor reads an existing element. The other builds a new element from attribute values and
 * items, setting the fields and the element together.
 */
package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

class ProfileDuplicationInfo extends BaseInfo implements VaultConstants {
		
	private String skip_ = "";
	private String sharedRobots_ = "";
	private String multiplex_ = "";
	private String deleteHours_ = "";
	private org.jdom.Element profileDuplicationElement_ = null;
	private DuplicationItemInfo duplicationItemInfo_[] = null;

	/**
	 * A null element leaves every string "" and the item array null; an attribute missing from the
	 * element gives a null field.
	 */
	ProfileDuplicationInfo (org.jdom.Element duplicationElement) {
		if(duplicationElement != null) {
			profileDuplicationElement_ = duplicationElement;
			skip_ = profileDuplicationElement_.getAttributeValue("Skip");
			sharedRobots_ = profileDuplicationElement_.getAttributeValue("SharedRobots");
			multiplex_ = profileDuplicationElement_.getAttributeValue("Multiplex");
			deleteHours_ = profileDuplicationElement_.getAttributeValue("DeleteHours");
			createDuplicationItemInfo();
		} 
	}

	/**
	 * attrs must hold Skip, SharedRobots, Multiplex and DeleteHours in that order; addAttribute
	 * returns the element, which is why it is reassigned.
	 */
	ProfileDuplicationInfo(String [] attrs, DuplicationItemInfo[] diInfo) {
		profileDuplicationElement_ = new org.jdom.Element("DUPLICATION");
		profileDuplicationElement_ = profileDuplicationElement_.addAttribute("Skip", attrs[0]);
		profileDuplicationElement_ = profileDuplicationElement_.addAttribute("SharedRobots", attrs[1]);
		profileDuplicationElement_ = profileDuplicationElement_.addAttribute("Multiplex", attrs[2]);
		profileDuplicationElement_ = profileDuplicationElement_.addAttribute("DeleteHours", attrs[3]);
		skip_ = attrs[0];
		sharedRobots_ = attrs[1];
		multiplex_ = attrs[2];
		deleteHours_ = attrs[3];

		for (int i = 0; i < diInfo.length; i++) {
			org.jdom.Element e = diInfo[i].getDuplicationItemElement();
			// an element already attached elsewhere must be copied before adding
			if (null != e.getParent()) {
				// After cloning, this tree holds a copy, so the DuplicationItemInfo and the
				// profile element then refer to different objects.
				e = (org.jdom.Element) e.clone();
			} 
			profileDuplicationElement_.addContent(e); 
		}
		duplicationItemInfo_ = diInfo;
	}

	private void createDuplicationItemInfo() {
		List duplicationItemList = profileDuplicationElement_.getChildren("DUPLICATION_ITEM");
		
		// With no item children the array stays null rather than empty.
		if (!duplicationItemList.isEmpty()) {
			duplicationItemInfo_ = new DuplicationItemInfo[duplicationItemList.size()];
			for (int i = 0; i < duplicationItemList.size(); i++) {
				org.jdom.Element di = (org.jdom.Element) duplicationItemList.get(i);
				duplicationItemInfo_[i] = new DuplicationItemInfo(di);
			}
		} 
	}

	org.jdom.Element getProfileDuplicationElement() { return profileDuplicationElement_; }
	String getSkip() { return skip_; }
	String getSharedRobots() { return sharedRobots_; }
	String getMultiplex() { return multiplex_; }
	String getDeleteHours() { return deleteHours_; }
	DuplicationItemInfo[] getDuplicationItemInfo() { return duplicationItemInfo_; }
	/**
	 * A profile is simple when it has exactly one item with an empty backup server; the array must
	 * be non-null, because its length is read directly.
	 */
	boolean isSimple() {
		if ((duplicationItemInfo_.length == 1) 
			&& ("".equals(duplicationItemInfo_[0].getBackupServer()))) {
			return true;
		}
		return false;
	}
}
