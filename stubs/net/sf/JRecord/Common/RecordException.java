// Stand-in for the JRecord library's RecordException, which no registry here serves.
package net.sf.JRecord.Common;

public class RecordException extends Exception {

    public RecordException(String message) {
        super(message);
    }
}
