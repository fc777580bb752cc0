/*
 * Wrapper holding the cities returned by source and destination lookups.
 */
package psl.api.ssapi.model;

import java.util.List;

public class CityList {
	public List<City> cities;
}
