/*
 * City with id and name, marked as a JAXB root element.
 */
package psl.api.ssapi.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class City {
	public Long id;
	public String name;
}
