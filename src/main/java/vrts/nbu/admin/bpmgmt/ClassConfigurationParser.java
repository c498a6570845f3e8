/*
 * Parsing begins at the ParsePosition and skips to the first line starting with INFO, then hands
 * off to ClassAttributesParser. Stray lines after that are logged and skipped until a client,
 * include, schedule or CLASS line. Client, include and schedule lines are then taken as
 * consecutive runs in that fixed order. The position is left at the first line not consumed, so a
 * caller can parse the next class from there.
 */
package vrts.nbu.admin.bpmgmt;

import java.text.ParsePosition;

import vrts.common.utilities.Debug;

/**
 * Parses class configuration data into the class attributes and the client,
 * include and schedule command results.
 */
class ClassConfigurationParser implements CommandConstants {

    static AttributesNode parse(String[] data,
            ListSchedulesCommand sCmd, ListIncludesCommand iCmd,
            ListClientsCommand cCmd) throws CommandOutputException {

        // Starts parsing at index 0 of data.
        return (parse(data, sCmd, iCmd, cCmd, (ParsePosition) null));
    }

    static AttributesNode parse(String[] data, ListSchedulesCommand sCmd,
            ListIncludesCommand iCmd, ListClientsCommand cCmd,
            ParsePosition position) throws CommandOutputException {

        AttributesNode attributeNode = null;
        int dataLength = 0;
        int dataIndex = 0;

        // With a null position, parsing starts at the beginning. The local object still records
        // the end index, but the caller cannot see it.
        if (position == null)
            position = new ParsePosition(0);

        dataLength = data.length;
        dataIndex = position.getIndex();
        int startingIndex = dataIndex;

        try {
            // If no INFO line follows, this loop runs off the end of the array, and that exception
            // becomes a CommandOutputException.
            while (!data[dataIndex].startsWith("INFO ")) {
                dataIndex++;
            }
            position.setIndex(dataIndex);
            attributeNode = ClassAttributesParser.parse(data, position);

            // Confirm that parsing stopped at an expected point in the data
            dataIndex = position.getIndex();
            // The loop also stops at a CLASS line, so the next class's data is not treated as part
            // of this one.
            while (dataIndex < dataLength) {
                String keyWord = data[dataIndex];
                if (//
                // KEYWORD = Clients
                (ListClientsCommand.isCommandOutputLine(keyWord)) || //
                        //
                        // KEYWORD = Includes
                        (ListIncludesCommand.isCommandOutputLine(keyWord)) || //
                        //
                        // KEYWORD = Schedules
                        (ListSchedulesCommand.isCommandOutputLine(keyWord)) || //
                        //
                        // KEYWORD = Next (policy)
                        (keyWord.startsWith("CLASS"))) {
                    break;
                }
                Debug.println(ClassConfigurationParser.class, -1,
                        "Unexpected keyword in class configuration data: "
                                + keyWord);
                dataIndex++;
            }

            // Set command results for Clients, Includes, and Schedules
            int beginDataIndex = dataIndex;
            while (dataIndex < dataLength) {
                String line = data[dataIndex];
                if (!ListClientsCommand.isCommandOutputLine(line))
                    break;
                dataIndex++;
            }
            setCommandResults(cCmd, beginDataIndex, dataIndex, data);
            beginDataIndex = dataIndex;
            while (dataIndex < dataLength) {
                String line = data[dataIndex];
                if (!ListIncludesCommand.isCommandOutputLine(line))
                    break;
                dataIndex++;
            }
            setCommandResults(iCmd, beginDataIndex, dataIndex, data);
            beginDataIndex = dataIndex;
            while (dataIndex < dataLength) {
                String line = data[dataIndex];
                if (!ListSchedulesCommand.isCommandOutputLine(line))
                    break;
                dataIndex++;
            }
            setCommandResults(sCmd, beginDataIndex, dataIndex, data);
        } catch (Exception exception) {
            String message = "Invalid or unexpected class configuration data: ";
            // The message lists every line from where this call started through the line reached,
            // bounded by the end of the array.
            for (int index = startingIndex; (index <= dataIndex)
                    && (index < data.length); index++)
                message += ("\n" + data[index]);

            // The finally block still stores the reached index in position before this exception
            // propagates.
            throw new CommandOutputException(message);
        }

        finally {
            // Update ParsePosition to the point we reached in data
            position.setIndex(dataIndex);
        }

        return (attributeNode);
    }

    private static void setCommandResults(ClassCommand command,
            int beginDataIndex, int endDataIndex, String[] data) {
        // Copies data from beginDataIndex up to but not including endDataIndex into a new array.
        // An empty run gives a zero-length array rather than null, so a result is always set.
        String[] commandResults = new String[endDataIndex - beginDataIndex];
        if (commandResults.length > 0)
            System.arraycopy(data, beginDataIndex, commandResults, 0,
                    commandResults.length);
        command.result = commandResults;
    }
}
