package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.common.StorageUnitConstants;

public final class StorageUnitAgent extends Agent
                                        implements LocalizedConstants,
                                                   StorageUnitConstants
{


                private static final String DELIMITER = "__GROUPS__";



	    // data type IDs

	    /** Data type ID for getting a list of storage units. */
	    public static final int STORAGE_UNITS_ID = 0;

	    /** Data type ID for getting a list of storage unit groups. */
	    public static final int SU_GROUPS_ID = 15;

	    /** Data type ID for getting a list of storage units and storage
	      * unit groups. */
	    public static final int UNITS_AND_GROUPS_ID = 16;


  	    // agent used to get a list of Storage Unit Types
  	    private StorageUnitTypeAgent suTypeAgent_ = null;


		/**
		  * Constructor.
		  * @param ua Argument supplier.
		  */
  	    public StorageUnitAgent (UIArgumentSupplier ua) {
  	  	super (ua);
  	  	super.debugHeader_ = "ICACHE.StorageUnitAgent-> ";
  	    }



		/**
		  * Sets the Argument Supplier for this agent.
		  *
		  * This method has been overriden so that we can reset suTypeAgent_
		  * to null when the Argument Supplier changes.
		  */
		  protected void setArgumentSupplierAgentSpecific() {
			suTypeAgent_ = null;
		  }



		/**
 		  * Gets a list of storage unit information. Returns the results
		  * in a ServerPacket.
 		  *
		  * @param refresh Controls whether or not cacheing is used
		  * @param dataTypeID ID indicating what kind of data to get
		  * @return Returns a server packet with the results of the
                  *         query. The data element of the server packet
                  *         will contain an array of StorageUnitDataI objects
                  *         or a null if the query fails or no data is returned.
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
  	    public ServerPacket getList (boolean refresh, int dataTypeID) {

				boolean debugFlag = false;
				String rjfString = "";
				if (debugFlag = Debug.doDebug (8)) {
					String sidString = "INVALID";
                                        if (dataTypeID == STORAGE_UNITS_ID) {
                                                sidString = "STORAGE_UNITS_ID";
                                        } else if (dataTypeID == SU_GROUPS_ID) {
                                                sidString = "SU_GROUPS_ID";
                                        } else if (dataTypeID == UNITS_AND_GROUPS_ID) {
                                                sidString = "UNITS_AND_GROUPS_ID";
					}
					rjfString = "getList(refresh=" + refresh + ", dataTypeID=" +
										sidString + "): ";
				}

				// check the cache first
				ServerPacket packet = ICache.getCachedData (dataTypeID, serverName_, refresh);
				if (packet != null) {
					if (debugFlag) {
						debugPrint (rjfString + "returning cached packet");
					}
					return packet;
				}

				// not cached, so get fresh data from the server
				if (debugFlag) {
					debugPrint (rjfString + "getting fresh data from the server");
				}
                String status = "";
                switch (dataTypeID) {
					case STORAGE_UNITS_ID:      status = LB_Status_Retrieving_StorageUnits;
												break;
					case SU_GROUPS_ID:          status = LB_Status_Retrieving_StorageUnit_Groups;
												break;
					case UNITS_AND_GROUPS_ID:   status = LB_Status_Retrieving_StorageUnitData;
												break;
				}
				argumentSupplier_.showStatus (status);

				statusCode_ = 0;
				StorageUnitDataI[] suData = null;
				try {
					// makes call to the server and returns results in packet;
					// does *not* parse the data
					packet = getRawSUData (dataTypeID);

					// check for errors
					if (packet == null) {
						errorPrint ("getList(): ERROR - Null packet");
						packet = new ServerPacket (-1, null, (String[])null, (Object[])null);

					} else {
						statusCode_ = packet.getStatusCode();

						if (debugFlag) {
							debugPrint(rjfString + "status code: " + statusCode_);
						}

						if (statusCode_ != 0 || packet.getException() != null) {
							// do nothing; packet is set already

						} else {
							// server query completed successfully;
							// parse the data
							suData = parseListData (dataTypeID, (String[])packet.getObjects());
							if (exception_ != null) {
								packet = new ServerPacket (-1, exception_, (String[])null,
															(Object[])null);
							} else if (statusCode_ != 0) {
								packet = new ServerPacket (statusCode_, (Exception)null,
															messages_, (Object[])null);
							} else {
								packet = new ServerPacket (0, (Exception)null,
															messages_, suData);
								if (debugFlag) {
									debugPrint (rjfString + "updating the cache");
								}
								ICache.updateCache (dataTypeID, serverName_, packet);
							}
						}
					}
				} catch (Exception e) {
					if (debugFlag) {
						debugPrint (rjfString + "exception thrown: ");
						e.printStackTrace (Debug.out);
					}
					packet = new ServerPacket (-1, e, (String[])null, null);
				}

				if (debugFlag) {
					debugPrint (rjfString + "packet = " + packet);
				}

				argumentSupplier_.showStatus ("");

				return packet;
		}



		/**
 		  * Gets a list of storage units and storage unit groups. Returns the results
		  * in a ServerPacket. The data in the return packet is of type StorageUnitDataI[],
		  * which contains objects of type StorageUnitInfo and/or StorageUnitGroup.
 		  *
		  * @param refresh Controls whether or not cacheing is used
		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure
  	          *	    <LI> data - An array of StorageUnitDataI objects (consisting
		  *	                of StorageUnitInfo and StorageUnitGroup objects)
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket getStorageUnitDataList (boolean refresh) {
			return (getList (refresh, UNITS_AND_GROUPS_ID));
		}


		/**
 		  * Gets a list of storage units. Returns the results
		  * in a ServerPacket. The data in the return packet is of type StorageUnitInfo[].
 		  *
		  * @param refresh Controls whether or not cacheing is used
		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure
  	          *	    <LI> data - An array of StorageUnitInfo objects
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket getStorageUnitList (boolean refresh) {
			return (getList (refresh, STORAGE_UNITS_ID));
		}



		/**
  		  * Gets list of storage unit groups. Returns the results
		  * in a ServerPacket. The data in the return packet is of type StorageUnitGroup[].
 		  *
		  * @param refresh Controls whether or not cacheing is used
		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure
  	          *	    <LI> data - An array of StorageUnitGroup objects
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket getStorageUnitGroupsList (boolean refresh) {
			return (getList (refresh, SU_GROUPS_ID));
		}



		/**
  		  * Adds the specified storage unit to the master server.
		  * @param info Storage unit, wrapped within a StorageUnitInfo object,
		  *             to be added.
 		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure<br>
  	          *	    <LI> data - null
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket addStorageUnit (StorageUnitInfo info) {
			return (sendToServer (STORAGE_UNITS_ID, addStorageUnitCommand (info)));
		}



		/**
  		  * Adds the specified storage unit group to the master server.
		  * @param group Storage unit group, wrapped within a StorageUnitGroup object,
		  *             to be added.
 		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure<br>
  	          *	    <LI> data - null
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket addStorageUnitGroup (StorageUnitGroup group) {
			return (sendToServer (SU_GROUPS_ID, getAddSUGroupCommand (group)));
		}



		/**
  		  * Changes the specified storage unit. This method works as follows:
		  * first, the previous copy of the storage unit is deleted from the server;
		  * and then a new storage unit is added with the changes.
		  * @param info Storage unit, wrapped within a StorageUnitInfo object,
		  *             to be changed.
 		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure<br>
  	          *	    <LI> data - null
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket changeStorageUnit (StorageUnitInfo info) {
			return (sendToServer (STORAGE_UNITS_ID, changeStorageUnitCommand (info)));
		}



		/**
  		  * Changes the specified storage unit group. This method works as follows:
		  * first, the previous copy of the storage unit group is deleted from the server;
		  * and then a modified copy of the storage unit group is added.
		  * @param group Storage unit groups, wrapped within a StorageUnitGroup object,
		  *             to be changed.
 		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure<br>
  	          *	    <LI> data - null
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket changeStorageUnitGroup (StorageUnitGroup group) {
			return (sendToServer (SU_GROUPS_ID, getChangeSUGroupCommand (group)));
		}



		/**
  		  * Deletes the specified storage units from the master server.
		  * @param suInfo An array of storage units, wrapped within a StorageUnitInfo object,
		  *             to be deleted.
 		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure<br>
  	          *	    <LI> data - null
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket deleteStorageUnit (StorageUnitInfo[] suInfo) {
			return (sendToServer (STORAGE_UNITS_ID, deleteStorageUnitCommands (suInfo)));
		}



		/**
  		  * Deletes the specified storage unit group from the master server.
		  * @param group Storage unit groups, wrapped within a StorageUnitGroup object,
		  *             to be deleted.
 		  * @return Returns a server packet with the following fields:
  	          *	    <UL><LI> statusCode - 0 upon success; non-zero upon failure<br>
  	          *	    <LI> data - null
		  *	    <LI> exception - the exception thrown by the method
		  *	         called to run the command
  	          *	    </UL>
  	          *	    This method never throws an exception unless there is an
		  *	    internal error; see the ServerPacket class for
  	          *	    information on how to obtain information about any
		  *	    errors that may have occurred.
		  */
		public ServerPacket deleteStorageUnitGroups (StorageUnitGroup[] group) {
			return (sendToServer (SU_GROUPS_ID, getDeleteSUGroupsCommands (group)));
		}



		/**
		  * Overrides Agent.getMasterServerInfo(). Returns the
		  * MasterServerInfo object associated with this agent's
		  * Argument Supplier. If the MasterServerInfo object has
		  * not yet been set, then a MasterServerAgent will be created
		  * to retrieve it.
		  *
		  * @param refresh Controls caching. If set to true, then
		  *    this method will get fresh data from the server.
		  * @return Returns a MasterServerInfo object corresponding
		  *    to this StorageUnitAgent's UIArgumentSupplier.
		  */
		public MasterServerInfo getMasterServerInfo (boolean refresh) {
			if (super.getMasterServerInfo (refresh) == null) {
				createMasterServerAgent();
			}
			return super.getMasterServerInfo (refresh);
		}


		/**
 		  * Determines if the specified type of data is currently stored
		  * in the cache or not.
 		  *
		  * @param dataTypeID Data type ID indicating what kind of data to check
 		  * @return Return true if the specified data type is currently stored in
		  * the cache; return false otherwise
 		  * @throws IllegalArgumentException if an invalid data type ID has been
		  * given
		  */
               public boolean isCached (int dataTypeID) {
                       if (!isValidType (dataTypeID)) {
                               throw new IllegalArgumentException ("invalid int argument: " +
                                                                       dataTypeID);
                       }

                       Object obj = ICache.getCachedData (dataTypeID, serverName_, false);
                       boolean b = (obj != null);

                       if (Debug.doDebug (8)) {
                                String sidString = "INVALID";
                                if (dataTypeID == STORAGE_UNITS_ID) {
                                        sidString = "STORAGE_UNITS_ID";
                                } else if (dataTypeID == SU_GROUPS_ID) {
                                        sidString = "SU_GROUPS_ID";
                                } else if (dataTypeID == UNITS_AND_GROUPS_ID) {
                                        sidString = "UNITS_AND_GROUPS_ID";
                                }
                               debugPrint ("isCached(): dataTypeID = " + sidString +
                                     ", cached = " + b);
                       }

                       return (b);
		}


		/**
 		  * Checks if a list of storage unit and storage unit groups
		  * is cached.
 		  *
		  * @return Returns true if the storage unit and group
		  *     list is cached; returns false otherwise
		  */
               public boolean isStorageUnitDataListCached () {
                       return (isCached (UNITS_AND_GROUPS_ID));
               }


		/**
 		  * Checks if a list of storage units is cached.
 		  *
		  * @return Returns true if the storage list is cached;
		  *         returns false otherwise
		  */
               public boolean isStorageUnitListCached () {
                       return (isCached (STORAGE_UNITS_ID));
		}


		/**
 		  * Checks if a list of storage unit groups is cached.
 		  *
		  * @return Returns true if the storage unit group
		  *         list is cached; returns false otherwise
		  */
               public boolean isStorageUnitGroupsListCached () {
                       return (isCached (SU_GROUPS_ID));
		}




		/**
		  * Reconnects to the server.
		  * This method has been overriden so that we can make a call
		  * to reconnect() on suTypeAgent_.
		  */
                public synchronized void reconnect() {
                        argumentSupplier_.showStatus (" ");
                        if (suTypeAgent_ != null) {
                                suTypeAgent_.reconnect();
                        }
                        if (Debug.doDebug (8)) {
                                debugPrint ("reconnect(): reconnecting to the server");
                        }
                        super.reconnect();
                }




	    /**
	      * Displays an error message.
	      */
	    protected void errorPrint (String msg) {
		debugPrint (-1, msg);
	    }



		/**
		  * Determines whether the given data type is a valid
		  * supplied by this agent.
		  */
		private boolean isValidType (int dataTypeID) {
			if (dataTypeID == UNITS_AND_GROUPS_ID ||
		                dataTypeID == STORAGE_UNITS_ID ||
		                	dataTypeID == SU_GROUPS_ID) {
				return (true);
			}

			return (false);
		}



		    /**
		      * Gets the raw, unparsed data of the given type from the server.
		      * @param dataTypeID data type ID
		      * @return Returns a packet from the server.
		      */
		    private ServerPacket getRawSUData (int dataTypeID) throws ServerException {

				boolean debugFlag = (Debug.doDebug (8));

	            String[] dataFromServer = null;
				String errorMessage = null;
				ServerPacket packet = null;

	            // send the command to the server
	            ServerRequestPacket srPacket = null;
	            if (dataTypeID == UNITS_AND_GROUPS_ID) {
                                // get data contained both storage units and groups
                                srPacket = getServerRequest().getStUnitAndGroupList (super.serverName_);
			} else if (dataTypeID == STORAGE_UNITS_ID) {
				srPacket = getServerRequest().getStUnitData(null, super.serverName_);
			} else if (dataTypeID == SU_GROUPS_ID) {
				srPacket = getServerRequest().getStUnitGroupsWithUnitNames (super.serverName_);
			} else {
				errorPrint ("getRawSUData(): ERROR - invalid dataTypeID");
				return (null);
			}

			if (debugFlag) {
				debugPrint ("getRawSUData(): srPacket: " + srPacket);
			}

	          	// check for errors
	          	if (srPacket == null) {
		    		errorPrint ("getRawSUData(): ERROR - Null packet");
		    		packet = new ServerPacket (-1, null, (String[])null, (Object[])null);

				} else {
	            	statusCode_ = srPacket.statusCode;
					messages_ = null;
	            	if (statusCode_ != 0) {
		        		errorMessage = srPacket.errorMessage;
                    	messages_ = new String[] {errorMessage};
	            	} else {
               			dataFromServer = srPacket.dataFromServer;
	            	}
	            	packet = new ServerPacket (statusCode_, null,
											messages_, dataFromServer);
				}

				if (debugFlag) {
					debugPrint ("getRawSUData(): packet: " + packet);
				}

				return (packet);
			}


  	           // constants used to construct the add command line,
  	           // indexed by property ID
                   private static final String[] propertyFlags_ = new String[13];
                   static {
                           propertyFlags_[0]   =       " -label ";
                           propertyFlags_[1]   =       null;
                           propertyFlags_[2]   =       " -odo ";
                           propertyFlags_[3]   =       " -host ";
                           propertyFlags_[4]   =       " -rt ";
                           propertyFlags_[5]   =       " -rn ";
                           propertyFlags_[6]   =       " -density ";
                           propertyFlags_[7]   =       " -nh ";
                           propertyFlags_[8]   =       " -path ";
                           propertyFlags_[9]   =       " -cj ";
                           propertyFlags_[10]  =       " -cj ";
                           propertyFlags_[11]  =       " -maxmpx ";
                           propertyFlags_[12]  =       " -mfs ";
		}


		/**
		  * Constructs an "add storage unit" command line.
		  */
		private String addStorageUnitCommand (StorageUnitInfo info) {
			StringBuffer command = new StringBuffer ("");
			String masterServer = info.getMasterServerName();
			StorageUnitType suType = info.getSUType();

			final String quotes = "\"";
		        command.append (quotes).append ("" +
							getNbAdminCmdPath() + "bpstuadd").append (quotes);


			// specify master server
		    command.append (" -M ").append (masterServer);

			// specify the label
			command.append (" -label ").append (info.getLabel());


                        // disk storage unit specific
                        if (suType.isDiskType()) {
                                Object path = info.getPropertyValue (8);
                                StringBuffer pathBuffer = new StringBuffer ("");
                                pathBuffer.append (quotes).append (path).append (quotes);

                                command.append (propertyFlags_[8]).append (pathBuffer);
                        } else {
                                String densityID = info.getDensityTypeCmdID();
                                command.append (propertyFlags_[6]).append (densityID);
                        }

		    // fill in the attributes
		    for (int i = 0; i < 13; ++i) {

				// skip path, density and label (already added) and inapplicable properties
				if (i == 8 || i == 6 || i == 0) {
					continue;
				}
				if (!suType.isApplicableProperty (i)) {
					continue;
				}

				// skip properties that don't have a flag
				String flag = propertyFlags_[i];
				if (Util.isBlank (flag)) {
					continue;
				}

				Object value = null;
				boolean bValue;

				switch (i) {

					case 2:

						// on demand only: convert true to 1 and false to 0; add flag if not null
						Boolean onDemand = info.getOnDemand();
						if (onDemand != null) {
							bValue = onDemand.booleanValue();
							value = (bValue ? "1" : "0");
						}
						break;


					case 4:

						// robot type
						if (!info.isRobotic()) {
							continue;
						}
						value = info.getRobotTypeCmdID();
						break;


					case 12:

						value = info.getPropertyValue (i);

						// convert from "INFINITE" to 0 if needed
						if (value == StorageUnitConstants.INFINITY_L &&
								SUChangerModel.isInfinityValid (i, suType)) {
							value = new Integer (0);
						}
						break;


					default:

						value = info.getPropertyValue (i);

				} // end switch


				if (value == null || Util.isBlank (value.toString())) {
					continue;
				}

				command.append (flag).append (value);

			} // end for loop


			// is this a Fastrax storage unit or not?
			String fastraxStr = "";
			if (suType.isFastraxType()) {
				fastraxStr = " -fastrax";
			}
			command.append (fastraxStr);

			return (command.toString());
		}


		/**
		  * Constructs "delete" and "add" command lines for changing the
		  * specified storage unit.
		  */
		private String[] changeStorageUnitCommand (StorageUnitInfo su) {

			// delete command
			StorageUnitInfo[] buffer = new StorageUnitInfo[1];
			buffer[0] = su;
			String[] result = new String[2];
			result[0] = deleteStorageUnitCommands (buffer)[0];


			// add command
			result[1] = addStorageUnitCommand (su);

			return (result);
		}



		/**
		  * Constructs "delete" and "add" command lines for changing the
		  * specified storage unit group.
		  */
		private String[] getChangeSUGroupCommand (StorageUnitGroup group) {

			// delete command
			StorageUnitGroup[] buffer = new StorageUnitGroup[1];
			buffer[0] = group;
			String[] result = new String[2];
			result[0] = getDeleteSUGroupsCommands (buffer)[0];


			// add command
			result[1] = getAddSUGroupCommand (group);

			return (result);
		}



		/**
		  * Constructs "delete" command lines for deleting the
		  * specified storage units.
		  */
		private String[] deleteStorageUnitCommands (StorageUnitInfo[] infos) {
			String[] commands = new String[infos.length];

			for (int i = 0; i < infos.length; ++i) {
				StringBuffer command = new StringBuffer ("");
				String masterServer = infos[i].getMasterServerName();

				command.append ("\"" + getNbAdminCmdPath() + "bpstudel\"");
				command.append (" -M ").append (masterServer);
				command.append (" -label ").append (infos[i].getLabel());

				commands[i] = command.toString();
			}

			return (commands);
		}



		/**
		  * Constructs "delete" command lines for deleting the
		  * specified storage unit groups.
		  */
		private String[] getDeleteSUGroupsCommands (StorageUnitGroup[] groups) {
			String[] commands = new String[groups.length];
			StringBuffer command = new StringBuffer ("");
			String temp = "\"" + getNbAdminCmdPath() + "bpstudel\"";

			for (int i = 0; i < groups.length; ++i) {
				command.setLength (0);
				command.append (temp);
				command.append (" -M ").append (serverName_);
				command.append (" -group ").append (groups[i].getLabel());
				commands[i] = command.toString();
			}

			return (commands);
		}



		/**
		  * Constructs an "add" command line for adding a storage
		  * unit group.
		  */
		private String getAddSUGroupCommand (StorageUnitGroup group) {
			StringBuffer command = new StringBuffer ("");
			command.append ("\"" + getNbAdminCmdPath() + "bpstuadd\"");
			command.append (" -M ").append (serverName_);

			// group label
			command.append (" -group ").append (group.getLabel()).append (" ");

			// group members
			String[] members = group.getMembers();
			if (members != null) {
				for (int i = 0; i < members.length; ++i) {
					command.append (members[i]).append (" ");
				}
			}

	        		if (Debug.doDebug (8)) {
	            		debugPrint ("getAddSUGroupCommand(): command = " + command);
				}

			return (command.toString());
		}



		    /**
		      * Parses server output and creates objects
		      * of the desired type (specified by dataTypeID).
		      */
		    private StorageUnitDataI[] parseListData (int dataTypeID,
					String[] suData) {

				if (dataTypeID == SU_GROUPS_ID) {
                                	return (parseSUGroupData (suData));

				} else if (dataTypeID == STORAGE_UNITS_ID) {
                                	return (parseStorageUnitInfo (suData));

				} else if (dataTypeID == UNITS_AND_GROUPS_ID) {
                                	return (parseSUData (suData));

				} else {
					return (null);
		    	}
	    }




		    /**
		      * Parses the output from the server and creates an array of
		      * StorageUnitInfo objects.
		      */
		    private StorageUnitInfo[] parseStorageUnitInfo (String[] suData) {

				Vector vec;
				StorageUnitInfo su;
				StorageUnitInfo[] array = null;

				// each line of text in suData corresponds to a storage unit, so
				// this method needs to loop through the array and parse each element
				vec = new Vector();
				String line;

				// create an agent to get a list of StorageUnitTypes
				synchronized (this) {
					if (suTypeAgent_ == null) {
						suTypeAgent_ = new StorageUnitTypeAgent (argumentSupplier_);
					}
				}

				for (int i = 0; i < suData.length; ++i) {
	            				line = suData[i];
	    				if (line == null) {
							if (Debug.doDebug (8)) {
		        					debugPrint ("parseStorageUnitInfo(): WARNING - Empty line");
							}
	    				} else {
	        					// try to parse the line
	        					try {
	            					su = new StorageUnitInfo (argumentSupplier_.getServerName(),
																		line, suTypeAgent_);

							} catch (Exception e) {
		    					errorPrint ("parseStorageUnitInfo(): exception thrown: ");
		    					e.printStackTrace (Debug.out);
								statusCode_ = -1;
		    					if (e instanceof NBUCommandOutputException) {
		        					messages_= new String[] {e.getMessage()};
		    					} else {
							 		exception_ = e;
								}
                        			return (null);
                			}

                        			// add the object to the vector
                        			vec.addElement (su);
                			}
             			}

             			if (vec.size() > 0) {
                			array = new StorageUnitInfo[vec.size()];
					vec.copyInto (array);
			}

             		return (array);
			}




	    		/**
	      		  * Parses the output from the server and creates an array of
	      		  * StorageUnitInfo and StorageUnitGroup objects.
	      		  */
	    		private StorageUnitDataI[] parseSUData (String[] suData) {

				if (suData == null || suData.length == 0) {
					return (null);
				}


				// scan through the data and sort the list into two lists, one
				// with storage units and one with storage unit groups
				Vector unitList = new Vector (suData.length);
				Vector groupList = new Vector (suData.length);
				boolean groups = false;
				int delimIndex = -1;
				String unitsAndGroups;
				for (int i = 0; i < suData.length; ++i) {
					unitsAndGroups = suData[i];
					if (unitsAndGroups.equals (DELIMITER)) {
						groups = true;
						delimIndex = i;
						// the group parser expects the delimiter as its first line
						groupList.add (unitsAndGroups);
					} else if (!groups) {
						unitList.add (unitsAndGroups);
					} else {
						groupList.add (unitsAndGroups);
					}
				}


				// now parse each list; note that this will return null
				// if the list contains no data
				StorageUnitInfo[] units = parseStorageUnitInfo
										((String[])unitList.toArray
											(new String[unitList.size()]));
				StorageUnitGroup[] suGroups = parseSUGroupData
										((String[])groupList.toArray
											(new String[groupList.size()]));


				// now create a StorageUnitDataI array that contains both storage
				// units and storage unit groups
				int suLength = (units == null ? 0 : units.length);
				int gLength = (suGroups == null ? 0 : suGroups.length);
				int l = suLength + gLength;
				StorageUnitDataI[] array = new StorageUnitDataI[l];


				// copy each array element into the new array
				for (int i = 0; i < suLength; ++i) {
					array[i] = units[i];
				}

				for (int i = 0, k = suLength; k < l; ++k, ++i) {
					array[k] = suGroups[i];
				}


			    	return (array);
	    	}




	    /**
	      * Parses the output from the server and creates an array of
	      * StorageUnitGroup objects.
	      */
	    private StorageUnitGroup[] parseSUGroupData (String[] suData) {
		Vector vec = new Vector();
		StorageUnitGroup suGroup = null;
		StorageUnitGroup[] array = null;
		String line;

                if (suData == null || suData.length == 0) {
			return (null);
		}

		// the first line must be the delimiter; it is skipped
		line = suData[0];

		if (line == null || !line.equals (DELIMITER)) {
			errorPrint ("parseSUGroupData(): ERROR - invalid command output" +
					"; line #" + 0 + " = " + line);
			return (null);
		}
		for (int i = 1; i < suData.length; ++i) {
	            // try to parse the line
		    line = suData[i];
		    if (line == null) {
				if (Debug.doDebug (8)) {
		        		debugPrint ("parseSUGroupData(): WARNING - Empty line");
				}
	    	        } else {
	        		try {
	            	        	suGroup = new StorageUnitGroup (argumentSupplier_.getServerName(),
													line);
			    } catch (IllegalArgumentException e) {
		    	        errorPrint ("parseSUGroupData(): exception thrown: ");
		    	        e.printStackTrace (Debug.out);
				exception_ = e;
                    		return (null);
                	}

                	// add the object to the vector
                	vec.addElement (suGroup);
                    }
        	}

        	if (vec.size() > 0) {
                	array = (StorageUnitGroup[])vec.toArray
						(new StorageUnitGroup [vec.size()]);
		}

        	return (array);
	}


	/**
	  * Sends a request to the server to run a list of commands.
	  */
	private ServerPacket sendToServer (int suDataTypeID, String cmdLine) {
		return (sendToServer (suDataTypeID, new String[] {cmdLine}));
	}

	/**
	  * Sends a request to the server to run a list of commands.
	  */
	private ServerPacket sendToServer (int suDataTypeID, String[] cmdLines) {

	    		boolean debugFlag = (Debug.doDebug (8));

                if (debugFlag) {
			debugPrint ("sendToServer(): suDataTypeID = " +
							suDataTypeID +
               				", #cmdlines = " + cmdLines.length +
              				", cmdlines[0] = " + cmdLines[0]);
		}

		boolean doCheckExitStatus = (cmdLines.length > 1);

		ServerRequestPacket packet =
				sendToServer (cmdLines, doCheckExitStatus);

		if (packet == null) {
			statusCode_ = -1;
			errorPrint ("sendToServer(): ERROR - Null packet; cmdlines[0] = " + cmdLines[0]);
		} else {
			if (debugFlag) {
				debugPrint ("sendToServer(): RECEIVED FROM SERVER: " + packet);
			}

			if (exception_ != null) {
				statusCode_ = -1;
				messages_ = null;
			} else {
				statusCode_ = packet.statusCode;
				if (statusCode_ == 0) {
					messages_ = packet.dataFromServer;
				} else if (cmdLines.length > 1) {
					messages_ = packet.dataFromServer;
				} else {
					messages_ = new String[] {packet.errorMessage};
				}
			}
		}

		// update the cache if there were no errors
		if (statusCode_ == 0) {
			ICache.updateCache (suDataTypeID, serverName_, true);
		}

            return (new ServerPacket (statusCode_, exception_, messages_, null));
	}

}
