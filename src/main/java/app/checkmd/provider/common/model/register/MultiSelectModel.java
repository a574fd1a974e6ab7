package app.checkmd.provider.common.model.register;

/**
 * One row of the multi-select sheets (speciality, degree, insurance): its name and whether it is
 * ticked.
 */
public class MultiSelectModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
