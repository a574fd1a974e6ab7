package app.checkmd.provider.doctor.models;

/**
 * A procedure (appointment type) or schedule template as the pickers list it: its id and name.
 */
public class ProcedureResp {
    private final int id;
    private final String procedureName;

    public ProcedureResp(int id, String procedureName) {
        this.id = id;
        this.procedureName = procedureName;
    }

    public int getId() {
        return id;
    }

    public String getProcedureName() {
        return procedureName;
    }
}
