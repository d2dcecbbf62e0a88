/*
 * Holds a status as a name and an int value. value is 0 until set, and toString prints it inside
 * quotes, e.g. value = '3'.
 */
package app.velvoto.status;

public class VelvotoStatus{

	public String name;

	public int value;

	public void setName(String name){
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	@Override
 	public String toString(){
		return 
			"Status{" + 
			"name = '" + name + '\'' + 
			",value = '" + value + '\'' + 
			"}";
		}

	public String getName(){
		return name;
	}

	public void setValue(int value){
		this.value = value;
	}
}
