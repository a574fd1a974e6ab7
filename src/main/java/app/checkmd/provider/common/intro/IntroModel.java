package app.checkmd.provider.common.intro;

/**
 * One intro page: its title (HTML, shown by IntroAdapter with Html.fromHtml) and its image
 * resource. IntroAdapter reads the fields directly.
 */
public class IntroModel {
    String title;
    int image;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
