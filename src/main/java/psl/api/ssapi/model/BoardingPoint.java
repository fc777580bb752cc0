/*
 * A boarding point as returned when looked up by its id.
 */
package psl.api.ssapi.model;

public class BoardingPoint {
	public Long id;
	public String name;
}
