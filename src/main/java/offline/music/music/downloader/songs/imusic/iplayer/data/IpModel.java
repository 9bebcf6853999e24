/*
 * Gson maps an IP lookup response into this model: the "result" object fills an inner IpInfo with
 * IP, country code, sub-name, country and city name. Both classes are Serializable.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the "result" object of an IP lookup response; getData returns null when the response has
 * no "result" key.
 */
public class IpModel implements Serializable {

    @SerializedName("result")
    private IpInfo result;

    public IpInfo getData() {
        return result;
    }

    @Override
    public String toString() {
        return "IPModel{" +
                "result=" + result +
                '}';
    }

    public class IpInfo implements Serializable {
        @SerializedName("ip")
        private String ip;
        @SerializedName("country_code")
        private String countryCode;
        @SerializedName("sub_name")
        private String subName;
        @SerializedName("country")
        private String country;
        @SerializedName("city_name")
        private String cityName;

        public String getIp() {
            return ip;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getSubName() {
            return subName;
        }

        public String getCountry() {
            return country;
        }

        public String getCityName() {
            return cityName;
        }

        /**
         * Checks city name, sub-name, country and country code in that order. Each check is
         * case-insensitive and skipped when this side's field is null, and the first match makes
         * the two equal. For example, infos with different cities but "us" and "US" country codes
         * are equal.
         */
        @Override
        public boolean equals(Object obj) {
            // A null argument or an object of another type is never equal.
            if (null == obj) {
                return false;
            }
            if (!(obj instanceof IpInfo)) {
                return false;
            }
            IpInfo info = (IpInfo) obj;
            if ((cityName != null && cityName.equalsIgnoreCase(info.getCityName())) ||
                    (subName != null && subName.equalsIgnoreCase(info.getSubName())) ||
                    (country != null && country.equalsIgnoreCase(info.getCountry())) ||
                    (countryCode != null && countryCode.equalsIgnoreCase(info.getCountryCode()))) {
                return true;
            }
            // With no field match, this falls back to identity.
            return super.equals(obj);
        }

        @Override
        public String toString() {
            return "IP{" +
                    "countryCode='" + countryCode + '\'' +
                    '}';
        }
    }

}
