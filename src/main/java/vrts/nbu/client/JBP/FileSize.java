/*
 * Parses a catalog size, given as a gigabyte count plus a byte remainder or as a raw byte count,
 * into a comparable value with a short display string.
 */
package vrts.nbu.client.JBP;

// Keeps track of file size in separate pieces for display purposes,
// plus the raw size when one is given.

class FileSize implements Comparable
{
    int gbShift;
    long fileSize;
    String displayValue;
    long rawSize;

    public FileSize(String gbShiftStr,
                    String fileSizeStr,
                    String rawPartStr)
    {
        gbShift = Integer.parseInt(gbShiftStr);
        fileSize = Long.parseLong(fileSizeStr);
        rawSize = Long.parseLong(rawPartStr);

        // A positive raw size replaces the parsed size, and the display below uses it.
        if (rawSize > 0)
            fileSize = rawSize;

        // prep the display
        StringBuffer tempFileSize = new StringBuffer(15);
        if(gbShift > 0)
        {
            // Example: gbShift 1 with fileSize 2048 gives 2 + 1048576, shown as "1048578KB";
            // larger gbShift values switch to MB or GB so the number stays short.
            if (gbShift < 0x400)
            {
                tempFileSize.append((fileSize >> 10) + (gbShift << 20));
                tempFileSize.append("KB");
            }
            else if (gbShift < 0x100000)
            {
                tempFileSize.append((fileSize >> 20) + (gbShift << 10));
                tempFileSize.append("MB");
            }
            else
            {
                tempFileSize.append((fileSize >> 30) + gbShift);
                tempFileSize.append("GB");
            }
        }
        else
            tempFileSize.append(fileSize);
        displayValue = tempFileSize.toString();
    }

    public String toString()
    {
        return displayValue;
    }

    public void setNoDisplayValue()
    {
        gbShift = -1;
        fileSize = -1;
        rawSize = -1;
        displayValue = "";
    }

    // comparable interface:
    public int compareTo (Object o)
    {
        FileSize fs = (FileSize) o;
        // Orders by the gigabyte part first and then by bytes; after setNoDisplayValue both are
        // -1, so that entry sorts before any entry with non-negative parts.
        if (gbShift < fs.gbShift)
            return -1;
        else if (gbShift > fs.gbShift)
            return 1;
        else if (fileSize < fs.fileSize)
            return -1;
        else if (fileSize > fs.fileSize)
            return 1;
        else
            return 0;
    }
}
