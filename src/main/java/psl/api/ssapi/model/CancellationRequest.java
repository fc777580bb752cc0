/*
 * Names a ticket by tin and the seats on it to cancel.
 */
package psl.api.ssapi.model;

import java.util.List;

public class CancellationRequest {
	public String tin;
	public List<String> seatsToCancel;
}
