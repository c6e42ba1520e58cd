package se.zalvivex.ral.api;

public enum RtiVendor {
	PITCH("Examplesoft"),
	VTC("VTC"),
	MAK("M\u00c4K"),
	ANY("-");
	
	private final String _name;

	RtiVendor(String name){
		_name = name;
	}
	public String getName(){
		return _name;
	}
	
	/**
	 * @param o the object to match with "this".
	 * @return true if either of "this" or "o" RtiVendor is RtiVendor.ANY
	 * 			or if "this" and "o" are equal. Otherwise false.
	 */
	public boolean match(RtiVendor o) {
		// ANY on either side matches every vendor, including another ANY.
		return ( o == ANY    || 
				 this == ANY ||
				 this == o );
	}
}
