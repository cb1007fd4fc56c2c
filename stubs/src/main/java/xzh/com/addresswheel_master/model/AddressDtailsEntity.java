// Stands in for the AddressWheel library's (xzh.com.addresswheel_master) AddressDtailsEntity: a
// Gson bean of the province / city list. The app passes one ProvinceEntity as an Intent extra
// (utils.Intents.chooseCityActivity), so the entities are Serializable.
package xzh.com.addresswheel_master.model;

import java.io.Serializable;
import java.util.List;

public class AddressDtailsEntity implements Serializable {

    private List<ProvinceEntity> provinces;

    public List<ProvinceEntity> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
    }

    public static class ProvinceEntity implements Serializable {
        private int id;
        private String name;
        private List<CityEntity> cities;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityEntity> getCities() {
            return cities;
        }

        public void setCities(List<CityEntity> cities) {
            this.cities = cities;
        }
    }

    public static class CityEntity implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
