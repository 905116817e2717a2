/*
 * Gson model of the about response: a contact object and a list of services, each field bound to a
 * key from IdJsonHolder. createContactItems and createProductItems turn the parsed data into the
 * item types that IdContactAdapter and IdProductAdapter display. When contact is present, the
 * contact list has six entries in a fixed order. Each entry is tagged with a drawable id that the
 * contact adapter later uses to pick the tap action. The product list has one item per service, in
 * server order.
 */
package io.idco.idcorpv2.api.response;

import com.google.gson.annotations.SerializedName;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.api.holder.IdJsonHolder;
import io.idco.idcorpv2.instances.IdContactItem;
import io.idco.idcorpv2.instances.IdProductItem;

import java.util.ArrayList;
import java.util.List;

public class IdAboutResponse {

    /**
     * This stays null when the JSON has no contact key, and createContactItems checks for that.
     */
    @SerializedName(IdJsonHolder.contact)
    private final Contact contact;

    @SerializedName(IdJsonHolder.services)
    private final List<Services> services;

    public IdAboutResponse(Contact contact, List<Services> services) {
        this.contact = contact;
        this.services = services;
    }

    public Contact getContact() {
        return contact;
    }

    public List<Services> getServices() {
        return services;
    }


    public static class Contact {
        @SerializedName(IdJsonHolder.web)
        private final String web;

        @SerializedName(IdJsonHolder.call)
        private final String call;

        @SerializedName(IdJsonHolder.email)
        private final String email;

        /**
         * fb_id and fb_name both feed the one Facebook entry: the name becomes its title and the
         * id its value.
         */
        @SerializedName(IdJsonHolder.fb_id)
        private final String fbId;

        @SerializedName(IdJsonHolder.fb_name)
        private final String fbName;

        @SerializedName(IdJsonHolder.instagram)
        private final String instagram;

        @SerializedName(IdJsonHolder.telegram)
        private final String telegram;

        public Contact(String web, String call, String email, String fbId, String fbName, String instagram, String telegram) {
            this.web = web;
            this.call = call;
            this.email = email;
            this.fbId = fbId;
            this.fbName = fbName;
            this.instagram = instagram;
            this.telegram = telegram;
        }

        public String getWeb() {
            return web;
        }

        public String getCall() {
            return call;
        }

        public String getEmail() {
            return email;
        }

        public String getFbId() {
            return fbId;
        }

        public String getFbName() {
            return fbName;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getTelegram() {
            return telegram;
        }
    }


    public static class Services {
        @SerializedName(IdJsonHolder.title)
        private final String title;

        @SerializedName(IdJsonHolder.desc)
        private final String desc;

        @SerializedName(IdJsonHolder.image)
        private final String image;

        @SerializedName(IdJsonHolder.url)
        private final String url;

        public Services(String title, String desc, String image, String url) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    public List<IdContactItem> createContactItems() {
        List<IdContactItem> contactItems = new ArrayList<>();
        Contact c = getContact();
        // With no contact the method returns an empty list, not null, so the adapter shows zero
        // rows.
        if (c == null)
            return contactItems;

        // An entry is added even when its source field is null, in which case its title is null.
        IdContactItem webItem = new IdContactItem();
        webItem.setResIcon(R.drawable.idcorp_ic_world);
        webItem.setTitle(c.getWeb());
        contactItems.add(webItem);

        IdContactItem callItem = new IdContactItem();
        callItem.setResIcon(R.drawable.idcorp_ic_call);
        callItem.setTitle(c.getCall());
        contactItems.add(callItem);

        IdContactItem emailItem = new IdContactItem();
        emailItem.setResIcon(R.drawable.idcorp_ic_email);
        emailItem.setTitle(c.getEmail());
        contactItems.add(emailItem);

        // Rows show in this order: web, call, email, telegram, facebook, instagram.
        IdContactItem telegramItem = new IdContactItem();
        telegramItem.setResIcon(R.drawable.idcorp_ic_telegram);
        telegramItem.setTitle(c.getTelegram());
        contactItems.add(telegramItem);

        // This is the only entry that sets a value, which the contact adapter passes on to the
        // Facebook action.
        IdContactItem facebookItem = new IdContactItem();
        facebookItem.setResIcon(R.drawable.idcorp_ic_facebook);
        facebookItem.setTitle(c.getFbName());
        facebookItem.setValue(c.getFbId());
        contactItems.add(facebookItem);

        IdContactItem instagramItem = new IdContactItem();
        instagramItem.setResIcon(R.drawable.idcorp_ic_instagram);
        instagramItem.setTitle(c.getInstagram());
        contactItems.add(instagramItem);

        return contactItems;
    }

    public List<IdProductItem> createProductItems() {
        List<IdProductItem> productItems = new ArrayList<>();
        List<Services> services = getServices();
        // A missing services key gives an empty list instead of null.
        if (services == null)
            return productItems;
        IdProductItem item;
        for (Services s : services) {
            item = new IdProductItem();
            // desc maps to description and image maps to imageUrl; title and url keep their names.
            item.setTitle(s.getTitle());
            item.setDescription(s.getDesc());
            item.setImageUrl(s.getImage());
            item.setUrl(s.getUrl());
            productItems.add(item);
        }
        return productItems;
    }
}
