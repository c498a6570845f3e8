package vrts.nbu.admin.icache;

/**
 * An auto configuration operation reported by device discovery
 * (`vmoprcmd -autoconfig'): its operation code and its text.
 */
public class AutoConfigOperation {

    private int operation_;
    private String description_;

    public AutoConfigOperation(int operation, String description) {
        operation_ = operation;
        description_ = description;
    }

    public String toString() {
        return "AutoConfigOperation " + operation_ + " " + description_;
    }
}
