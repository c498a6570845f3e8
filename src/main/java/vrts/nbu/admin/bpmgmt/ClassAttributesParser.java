package vrts.nbu.admin.bpmgmt;

import java.text.ParsePosition;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Parses the output of <code>bpclinfo polname -l</code> into an
 * AttributesNode.
 * <p>
 * The expected lines are, in order: an INFO line, a KEY line, any number of
 * lines up to and including a RES line, a POOL line and an optional FOE line.
 */
class ClassAttributesParser implements CommandConstants {

    /**
     * Parse a bpclinfo command output that contains all the attributes for
     * a single policy.
     * @param input For a single policy.
     * @return AttributesNode with policy attributes.
     */
    static AttributesNode parse(String[] input) throws CommandOutputException {
        return parse(input, (ParsePosition)null);
    }

    /**
     * Parse a bpclinfo command output that contains all the attributes for
     * a single policy.
     * @param input For a single policy.
     * @param pos where to start parsing, and return where parsing ended.
     * @return AttributesNode with policy attributes.
     */
    static AttributesNode parse(String[] input, ParsePosition pos) throws CommandOutputException {
        AttributesNode attrs = new AttributesNode();
        parse(attrs, input, pos);
        return attrs;
    }

    /**
     * Parse a bpclinfo command output that contains all the attributes for
     * a single policy.
     * @param attrs AttributesNode to place parsed data.
     * @param input bpclinfo -l output to parse. For a single policy.
     */
    static void parse(AttributesNode attrs, String[] input) throws CommandOutputException {
        parse(attrs, input, null);
    }

    /**
     * Parse a bpclinfo command output that contains information for one
     * class.
     * @param attrs AttributesNode to place parsed data.
     * @param input bpclinfo -l output, containing lines to parse. For a single policy.
     * @param ppos where to start parsing, and return where parsing ended.
     */
    static void parse(AttributesNode attrs, String[] input, ParsePosition ppos) throws CommandOutputException {
        StringTokenizer tokenizer;
        String line;
        String token;
        // Starts at the caller's position, or 0. initialIndex is kept so the error message can
        // show the lines read.
        int lineIndex = (ppos != null) ? ppos.getIndex() : 0;
        int initialIndex = lineIndex;
        int count;

        int numItems = input.length;
        try {
            try {
                /*
                 * Process lines from this command output in particular order,
                 * pick out relevant options and ignore the others.
                 */
                line = input[lineIndex];
                tokenizer = new StringTokenizer(line);
                // A blank line makes nextToken() throw NoSuchElementException, which is reported
                // the same way as a wrong keyword.
                token = tokenizer.nextToken();
                if (!token.equals("INFO"))
                    throw new NoSuchElementException();
                processINFO(tokenizer, attrs);
                ++lineIndex;

                line = input[lineIndex];
                // Matched by prefix instead of tokenized, so the phrase after "KEY " keeps its
                // inner spaces.
                if (!line.startsWith("KEY "))
                    throw new NoSuchElementException();
                processKEY(line.substring("KEY ".length()), attrs);

                // skip lines up to the RES line
                do {
                    // Lines between KEY and RES are skipped whatever they contain. Running out of
                    // input first throws out-of-bounds, which is converted below.
                    ++lineIndex;
                    line = input[lineIndex];
                    tokenizer = new StringTokenizer(line);
                    token = tokenizer.nextToken();
                } while (!token.equals("RES"));
                // Only one storage unit and one pool token are read.
                count = 1;
                processRES(tokenizer, attrs, count);
                ++lineIndex;

                line = input[lineIndex];
                tokenizer = new StringTokenizer(line);
                token = tokenizer.nextToken();
                if (!token.equals("POOL"))
                    throw new NoSuchElementException();
                count = 1;
                processPOOL(tokenizer, attrs, count);
                ++lineIndex;

                // The FOE line is consumed but not parsed. If the next line is something else,
                // lineIndex stays on it so a later parse through ppos starts there.
                if (lineIndex < numItems) {
                    // process FOE keyword line if it is present
                    line = input[lineIndex];
                    tokenizer = new StringTokenizer(line);
                    if (tokenizer.nextToken().equals("FOE"))
                        ++lineIndex;
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // Converted so a short input and a malformed line share one error path.
                throw new NoSuchElementException();
            }
        } catch (NoSuchElementException nsee) {
            String history = "Invalid or unexpected class attributes data: ";
            // Quotes the lines from the start through the failing one, capped at the input length.
            for (int i = initialIndex; (i <= lineIndex) && (i < input.length); ++i) {
                history = history + "\n" + input[i];
            }
            throw new CommandOutputException(history);
        } finally {
            // Runs on failure too, leaving ppos at the line where parsing stopped.
            if (ppos != null)
                ppos.setIndex(lineIndex);
        }
    }

    private static void processKEY(String line, AttributesNode attrs) {
        // *NULL* is the marker for no phrase, as written by ChangeClassAttributesCommand.
        if (line.equals("*NULL*")) {
            line = null;
        }
        attrs.setKeywordPhrase(line);
    }

    private static void processINFO(StringTokenizer tokenizer,
                                    AttributesNode attrs)
            throws CommandOutputException {

        // process the first record

        attrs.setClassTypeFromIntString(tokenizer.nextToken());      // 0
        // The numbers are token positions. Positions 4, 9 and 13 are read and dropped so later
        // fields stay aligned.
        attrs.setFollowNFSMounts(tokenizer.nextToken());          // 1
        attrs.setCompression(tokenizer.nextToken());                 // 2
        attrs.setPriorityFromIntString(tokenizer.nextToken());       // 3

        tokenizer.nextToken();                                 // 4
        attrs.setEncryption(tokenizer.nextToken());                  // 5

        attrs.setDisasterRecovery(tokenizer.nextToken());            // 6

        attrs.setMaxJobsPerClassFromIntString(tokenizer.nextToken()); // 7

        attrs.setCrossMountPoints(tokenizer.nextToken());              // 8

        tokenizer.nextToken();                                 // 9

        attrs.setActive(tokenizer.nextToken());                      // 10
        attrs.setTrueImageRecovery(tokenizer.nextToken());           // 11
        attrs.setBlockLevelIncr(tokenizer.nextToken());              // 12

        tokenizer.nextToken();                                 // 13

        attrs.setIfrfr(tokenizer.nextToken());                      // 14
        attrs.setConcurrentDataStreams(tokenizer.nextToken());       // 15

        // At most 5 trailing tokens are read; any beyond that are ignored.
        final int MAX_MULTIPLE_OPTS = 5;
        String[] opts = new String[MAX_MULTIPLE_OPTS];
        int i = 0;
        while ((tokenizer.hasMoreTokens()) && (i < opts.length)) {
            opts[i++] = tokenizer.nextToken();
        }
        // With fewer than 2 optional tokens, frozen image and backup copy type are left unset.
        // With 3 tokens, those two are set but the effective date is not.
        if (i > 1) { // Had more than 1 of the optional fields
            attrs.setFrozenImage(opts[0]);             // 16
            attrs.setBackupCopyTypeFromIntString(opts[1]);  // 17
            if (i > 4) {
                // Only set Effective Date when the record has all optional fields.
                attrs.setEffectiveDate(opts[2]);        // 18
            }
        }
    }

    private static void processRES(StringTokenizer tokenizer,
                                   AttributesNode attrs, int numFields) {
        // numFields specifies the number of tokens to read
        String[] list = new String[numFields];

        for (int i = 0; i < list.length; ++i) {
            // Fewer tokens than numFields throws NoSuchElementException, which the caller reports
            // as invalid data.
            String token = tokenizer.nextToken();
            if (token.equals("*NULL*")) {
                token = null;
            }
            list[i] = token;
        }
        attrs.setStorageUnits(list);
    }

    private static void processPOOL(StringTokenizer tokenizer,
                                    AttributesNode attrs, int numFields) {
        // numFields specifies the number of tokens to read
        String[] list = new String[numFields];

        for (int i = 0; i < list.length; ++i) {
            // Fewer tokens than numFields throws NoSuchElementException, and each *NULL* token
            // becomes a null pool.
            String token = tokenizer.nextToken();
            if (token.equals("*NULL*")) {
                token = null;
            }
            list[i] = token;
        }
        attrs.setVolumePools(list);
    }

}
