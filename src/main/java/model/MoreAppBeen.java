package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of other apps, each with its icon address and name.
 */
public class MoreAppBeen {

    /**
     * Starts empty rather than null, so a fresh instance simply holds no apps.
     */
    public List<Data> data = new ArrayList<>();

    public static class Data {
        public String image_url;
        public String app_name;
    }
}
