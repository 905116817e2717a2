/*
 * Plain holder for one product card: a title, a description, an image address and a link address,
 * each kept as given, with a getter and setter per field. IdAboutResponse.createProductItems
 * builds a list of these for IdProductFragment.
 */
package io.idco.idcorpv2.instances;

/**
 * One product card, built from a service of the about reply.
 */
public class IdProductItem {

    private String title;

    private String description;

    private String imageUrl;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
