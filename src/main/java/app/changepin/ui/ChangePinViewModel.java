package app.changepin.ui;

import b.v.z;

public class ChangePinViewModel extends z {
}
