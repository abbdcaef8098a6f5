/*
 * Describes GameComponent to the JavaBeans introspection machinery: a bean descriptor with a
 * display name, an array of 46 property descriptors bound to named getter and setter methods, an
 * array of 42 method descriptors looked up by reflection, and an empty event-set array. Each
 * static builder fills a fresh array at the index constants declared just above it. The public
 * getters, which callers such as java.beans.Introspector or GameDataManager use, build each array
 * on first request and then return the same cached instance. Icons are loaded lazily from resource
 * names and cached in static fields.
 */
package tabletennis;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A BeanInfo class for GameComponent.
 */
public class GameComponentBeanInfo extends SimpleBeanInfo {

	// Bean descriptor //GEN-FIRST:BeanDescriptor
	/*lazy BeanDescriptor*/
	private static BeanDescriptor getBdescriptor() {
		// The null second argument means the bean has no customizer class, and only the display
		// name is set, so every other descriptor field keeps its default.
		BeanDescriptor beanDescriptor = new BeanDescriptor(tabletennis.GameComponent.class, null); // NOI18N
		beanDescriptor.setDisplayName("Game Component");
		return beanDescriptor;
	} //GEN-LAST:BeanDescriptor

	// Property identifiers //GEN-FIRST:Properties
	private static final int PROPERTY_anim3D = 0;
	/**
	 * Each constant is the slot of one property in the array built by getPdescriptor, and the
	 * values run from 0 to 45 with no gaps. Adding a property therefore means adding a constant,
	 * renumbering the ones after it and growing the array length to match.
	 */
	private static final int PROPERTY_ball = 1;
	private static final int PROPERTY_ballDX = 2;
	private static final int PROPERTY_ballDY = 3;
	private static final int PROPERTY_ballDZ = 4;
	private static final int PROPERTY_ballSpeed = 5;
	private static final int PROPERTY_ballStatus = 6;
	private static final int PROPERTY_ballX = 7;
	private static final int PROPERTY_ballY = 8;
	private static final int PROPERTY_ballZ = 9;
	private static final int PROPERTY_border = 10;
	private static final int PROPERTY_bounds = 11;
	private static final int PROPERTY_currentPlayer = 12;
	private static final int PROPERTY_cursorX = 13;
	private static final int PROPERTY_cursorY = 14;
	private static final int PROPERTY_fps = 15;
	private static final int PROPERTY_fpsCounter = 16;
	private static final int PROPERTY_fX = 17;
	private static final int PROPERTY_fXcos = 18;
	private static final int PROPERTY_fXsin = 19;
	private static final int PROPERTY_fY = 20;
	private static final int PROPERTY_fYcos = 21;
	private static final int PROPERTY_fYsin = 22;
	private static final int PROPERTY_fZ = 23;
	private static final int PROPERTY_fZcos = 24;
	private static final int PROPERTY_fZsin = 25;
	private static final int PROPERTY_mainObject = 26;
	private static final int PROPERTY_message = 27;
	private static final int PROPERTY_mirror1X = 28;
	private static final int PROPERTY_mirror2X = 29;
	private static final int PROPERTY_name = 30;
	private static final int PROPERTY_opaque = 31;
	private static final int PROPERTY_oppMirrorX = 32;
	private static final int PROPERTY_optimizedDrawingEnabled = 33;
	private static final int PROPERTY_p1 = 34;
	private static final int PROPERTY_p1name = 35;
	private static final int PROPERTY_p2 = 36;
	private static final int PROPERTY_p2name = 37;
	private static final int PROPERTY_perspective = 38;
	private static final int PROPERTY_showChat = 39;
	private static final int PROPERTY_showDebugInfo = 40;
	private static final int PROPERTY_showing = 41;
	private static final int PROPERTY_tableXArray = 42;
	private static final int PROPERTY_tableYArray = 43;
	private static final int PROPERTY_translate3dX = 44;
	private static final int PROPERTY_translate3dY = 45;

	// Property array
	/*lazy PropertyDescriptor*/
	private static PropertyDescriptor[] getPdescriptor() {
		// The length must equal the number of PROPERTY_ constants (46, for indices 0 to 45). A
		// larger array would leave trailing null entries for callers that iterate the result, such
		// as GameDataManager.processGameData, and a smaller one would throw
		// ArrayIndexOutOfBoundsException on the last assignments.
		PropertyDescriptor[] properties = new PropertyDescriptor[46];

		// Each PropertyDescriptor constructor resolves its read and write method names against
		// GameComponent by reflection. It throws IntrospectionException if a named method is
		// absent or has an unsuitable signature, so one renamed accessor stops every assignment
		// after it.
		try {
			// The four-argument form takes the property name, the bean class, then the read and
			// write method names. A boolean property such as anim3D is read through an is-prefixed
			// method rather than a get-prefixed one.
			properties[PROPERTY_anim3D] = new PropertyDescriptor("anim3D", tabletennis.GameComponent.class, "isAnim3D", "setAnim3D"); // NOI18N
			properties[PROPERTY_ball] = new PropertyDescriptor("ball", tabletennis.GameComponent.class, "getBall", "setBall"); // NOI18N
			properties[PROPERTY_ballDX] = new PropertyDescriptor("ballDX", tabletennis.GameComponent.class, "getBallDX", "setBallDX"); // NOI18N
			properties[PROPERTY_ballDY] = new PropertyDescriptor("ballDY", tabletennis.GameComponent.class, "getBallDY", "setBallDY"); // NOI18N
			properties[PROPERTY_ballDZ] = new PropertyDescriptor("ballDZ", tabletennis.GameComponent.class, "getBallDZ", "setBallDZ"); // NOI18N
			properties[PROPERTY_ballSpeed] = new PropertyDescriptor("ballSpeed", tabletennis.GameComponent.class, "getBallSpeed", "setBallSpeed"); // NOI18N
			properties[PROPERTY_ballStatus] = new PropertyDescriptor("ballStatus", tabletennis.GameComponent.class, "getBallStatus", "setBallStatus"); // NOI18N
			properties[PROPERTY_ballX] = new PropertyDescriptor("ballX", tabletennis.GameComponent.class, "getBallX", "setBallX"); // NOI18N
			properties[PROPERTY_ballY] = new PropertyDescriptor("ballY", tabletennis.GameComponent.class, "getBallY", "setBallY"); // NOI18N
			properties[PROPERTY_ballZ] = new PropertyDescriptor("ballZ", tabletennis.GameComponent.class, "getBallZ", "setBallZ"); // NOI18N
			properties[PROPERTY_border] = new PropertyDescriptor("border", tabletennis.GameComponent.class, "getBorder", "setBorder"); // NOI18N
			// getBounds and setBounds come from the AWT and Swing superclasses. Reflection on
			// GameComponent.class still finds them because it searches public inherited methods.
			properties[PROPERTY_bounds] = new PropertyDescriptor("bounds", tabletennis.GameComponent.class, "getBounds", "setBounds"); //NOI18N
			properties[PROPERTY_currentPlayer] = new PropertyDescriptor("currentPlayer", tabletennis.GameComponent.class, "getCurrentPlayer", "setCurrentPlayer"); // NOI18N
			properties[PROPERTY_cursorX] = new PropertyDescriptor("cursorX", tabletennis.GameComponent.class, "getCursorX", "setCursorX"); // NOI18N
			properties[PROPERTY_cursorY] = new PropertyDescriptor("cursorY", tabletennis.GameComponent.class, "getCursorY", "setCursorY"); // NOI18N
			// A null write method name makes fps read-only, and the same holds for fXcos, fXsin,
			// fYcos, fYsin, fZcos, fZsin, optimizedDrawingEnabled and showing below. These
			// descriptors return null from getWriteMethod, so code that writes properties by name
			// has to keep to the ones that have a setter.
			properties[PROPERTY_fps] = new PropertyDescriptor("fps", tabletennis.GameComponent.class, "getFps", null); // NOI18N
			properties[PROPERTY_fpsCounter] = new PropertyDescriptor("fpsCounter", tabletennis.GameComponent.class, "getFpsCounter", "setFpsCounter"); // NOI18N
			properties[PROPERTY_fX] = new PropertyDescriptor("fX", tabletennis.GameComponent.class, "getfX", "setfX"); // NOI18N
			properties[PROPERTY_fXcos] = new PropertyDescriptor("fXcos", tabletennis.GameComponent.class, "getfXcos", null); // NOI18N
			properties[PROPERTY_fXsin] = new PropertyDescriptor("fXsin", tabletennis.GameComponent.class, "getfXsin", null); // NOI18N
			properties[PROPERTY_fY] = new PropertyDescriptor("fY", tabletennis.GameComponent.class, "getfY", "setfY"); // NOI18N
			properties[PROPERTY_fYcos] = new PropertyDescriptor("fYcos", tabletennis.GameComponent.class, "getfYcos", null); // NOI18N
			properties[PROPERTY_fYsin] = new PropertyDescriptor("fYsin", tabletennis.GameComponent.class, "getfYsin", null); // NOI18N
			properties[PROPERTY_fZ] = new PropertyDescriptor("fZ", tabletennis.GameComponent.class, "getfZ", "setfZ"); // NOI18N
			properties[PROPERTY_fZcos] = new PropertyDescriptor("fZcos", tabletennis.GameComponent.class, "getfZcos", null); // NOI18N
			properties[PROPERTY_fZsin] = new PropertyDescriptor("fZsin", tabletennis.GameComponent.class, "getfZsin", null); // NOI18N
			properties[PROPERTY_mainObject] = new PropertyDescriptor("mainObject", tabletennis.GameComponent.class, "getMainObject", "setMainObject"); // NOI18N
			properties[PROPERTY_message] = new PropertyDescriptor("message", tabletennis.GameComponent.class, "getMessage", "setMessage"); // NOI18N
			properties[PROPERTY_mirror1X] = new PropertyDescriptor("mirror1X", tabletennis.GameComponent.class, "getMirror1X", "setMirror1X"); // NOI18N
			properties[PROPERTY_mirror2X] = new PropertyDescriptor("mirror2X", tabletennis.GameComponent.class, "getMirror2X", "setMirror2X"); // NOI18N
			properties[PROPERTY_name] = new PropertyDescriptor("name", tabletennis.GameComponent.class, "getName", "setName"); // NOI18N
			properties[PROPERTY_opaque] = new PropertyDescriptor("opaque", tabletennis.GameComponent.class, "isOpaque", "setOpaque"); // NOI18N
			// The read method name is null here, so oppMirrorX is write-only and getReadMethod
			// returns null for it.
			properties[PROPERTY_oppMirrorX] = new PropertyDescriptor("oppMirrorX", tabletennis.GameComponent.class, null, "setOppMirrorX"); // NOI18N
			// This property and showing below come from the Swing and AWT superclasses and are
			// read through is-methods that have no matching setter.
			properties[PROPERTY_optimizedDrawingEnabled] = new PropertyDescriptor("optimizedDrawingEnabled", tabletennis.GameComponent.class, "isOptimizedDrawingEnabled", null); // NOI18N
			properties[PROPERTY_p1] = new PropertyDescriptor("p1", tabletennis.GameComponent.class, "getP1", "setP1"); // NOI18N
			properties[PROPERTY_p1name] = new PropertyDescriptor("p1name", tabletennis.GameComponent.class, "getP1name", "setP1name"); // NOI18N
			properties[PROPERTY_p2] = new PropertyDescriptor("p2", tabletennis.GameComponent.class, "getP2", "setP2"); // NOI18N
			properties[PROPERTY_p2name] = new PropertyDescriptor("p2name", tabletennis.GameComponent.class, "getP2name", "setP2name"); // NOI18N
			properties[PROPERTY_perspective] = new PropertyDescriptor("perspective", tabletennis.GameComponent.class, "getPerspective", "setPerspective"); // NOI18N
			properties[PROPERTY_showChat] = new PropertyDescriptor("showChat", tabletennis.GameComponent.class, "isShowChat", "setShowChat"); // NOI18N
			properties[PROPERTY_showDebugInfo] = new PropertyDescriptor("showDebugInfo", tabletennis.GameComponent.class, "isShowDebugInfo", "setShowDebugInfo"); // NOI18N
			properties[PROPERTY_showing] = new PropertyDescriptor("showing", tabletennis.GameComponent.class, "isShowing", null); // NOI18N
			properties[PROPERTY_tableXArray] = new PropertyDescriptor("tableXArray", tabletennis.GameComponent.class, "getTableXArray", "setTableXArray"); // NOI18N
			properties[PROPERTY_tableYArray] = new PropertyDescriptor("tableYArray", tabletennis.GameComponent.class, "getTableYArray", "setTableYArray"); // NOI18N
			properties[PROPERTY_translate3dX] = new PropertyDescriptor("translate3dX", tabletennis.GameComponent.class, "getTranslate3dX", "setTranslate3dX"); // NOI18N
			properties[PROPERTY_translate3dY] = new PropertyDescriptor("translate3dY", tabletennis.GameComponent.class, "getTranslate3dY", "setTranslate3dY"); // NOI18N
		} catch (IntrospectionException e) {
			// After a failure the stack trace is printed and the partly filled array is still
			// returned, with the failing slot and every slot after it left null.
			e.printStackTrace();
		}//GEN-HEADEREND:Properties
		// Here you can add code for customizing the properties array.

		return properties;   }//GEN-LAST:Properties

	// EventSet identifiers //GEN-FIRST:Events
	// EventSet array
	/*lazy EventSetDescriptor*/
	private static EventSetDescriptor[] getEdescriptor() {
		// Returning a zero-length array rather than null tells the introspector that there are no
		// event sets, instead of asking it to find them by reflection. The array is also non-null,
		// so getEventSetDescriptors caches it like the other arrays.
		EventSetDescriptor[] eventSets = new EventSetDescriptor[0];//GEN-HEADEREND:Events

		// Here you can add code for customizing the event sets array.

		return eventSets;   }//GEN-LAST:Events

	// Method identifiers //GEN-FIRST:Methods
	private static final int METHOD_getBounds0 = 0;
	/**
	 * These are method slots 0 to 41, and the trailing number in each name repeats its index.
	 * Inserting a method therefore means changing both the value and the name of every constant
	 * after it.
	 */
	private static final int METHOD_getClientProperty1 = 1;
	private static final int METHOD_getDefaultLocale2 = 2;
	private static final int METHOD_getFocusTraversalKeys3 = 3;
	private static final int METHOD_getFontMetrics4 = 4;
	private static final int METHOD_getMirror1CY5 = 5;
	private static final int METHOD_getMirror1Y6 = 6;
	private static final int METHOD_getMirror2CY7 = 7;
	private static final int METHOD_getMirror2Y8 = 8;
	private static final int METHOD_getMirrorH9 = 9;
	private static final int METHOD_getMirrorTopZ10 = 10;
	private static final int METHOD_getMirrorW11 = 11;
	private static final int METHOD_getMousePosition12 = 12;
	private static final int METHOD_getPopupLocation13 = 13;
	private static final int METHOD_getPropertyChangeListeners14 = 14;
	private static final int METHOD_getSize15 = 15;
	private static final int METHOD_getTableH16 = 16;
	private static final int METHOD_getTableW17 = 17;
	private static final int METHOD_getTableX18 = 18;
	private static final int METHOD_getTableY19 = 19;
	private static final int METHOD_hide20 = 20;
	private static final int METHOD_isLightweightComponent21 = 21;
	private static final int METHOD_location22 = 22;
	private static final int METHOD_minimumSize23 = 23;
	private static final int METHOD_mouseUp24 = 24;
	private static final int METHOD_move25 = 25;
	private static final int METHOD_nextFocus26 = 26;
	private static final int METHOD_paint27 = 27;
	private static final int METHOD_paintImmediately28 = 28;
	private static final int METHOD_preferredSize29 = 29;
	private static final int METHOD_print30 = 30;
	private static final int METHOD_printAll31 = 31;
	private static final int METHOD_printComponents32 = 32;
	private static final int METHOD_recaclFZ33 = 33;
	private static final int METHOD_removePropertyChangeListener34 = 34;
	private static final int METHOD_repaint35 = 35;
	private static final int METHOD_requestFocusInWindow36 = 36;
	private static final int METHOD_revalidate37 = 37;
	private static final int METHOD_setBounds38 = 38;
	private static final int METHOD_size39 = 39;
	private static final int METHOD_toString40 = 40;
	private static final int METHOD_update41 = 41;

	// Method array 
	/*lazy MethodDescriptor*/
	private static MethodDescriptor[] getMdescriptor() {
		// Sized to 42 to match the METHOD_ constants.
		MethodDescriptor[] methods = new MethodDescriptor[42];

		// Each entry finds a public Method with Class.getMethod from its exact name and parameter
		// types, starting from the class written on the left (JComponent, Container, Component or
		// GameComponent). getMethod also searches superclasses, so that class only has to declare
		// or inherit the method.
		try {
			// The Rectangle parameter selects the getBounds overload that fills a rectangle
			// supplied by the caller, not the no-argument overload.
			methods[METHOD_getBounds0] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("getBounds", new Class[] {java.awt.Rectangle.class})); // NOI18N
			methods[METHOD_getBounds0].setDisplayName("");
			methods[METHOD_getClientProperty1] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("getClientProperty", new Class[] {java.lang.Object.class})); // NOI18N
			methods[METHOD_getClientProperty1].setDisplayName("");
			methods[METHOD_getDefaultLocale2] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("getDefaultLocale", new Class[] {})); // NOI18N
			methods[METHOD_getDefaultLocale2].setDisplayName("");
			// Integer.TYPE and Boolean.TYPE stand for the primitive int and boolean parameter
			// types. Passing Integer.class or Boolean.class instead would make the lookup throw
			// NoSuchMethodException.
			methods[METHOD_getFocusTraversalKeys3] = new MethodDescriptor(java.awt.Container.class.getMethod("getFocusTraversalKeys", new Class[] {Integer.TYPE})); // NOI18N
			methods[METHOD_getFocusTraversalKeys3].setDisplayName("");
			methods[METHOD_getFontMetrics4] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("getFontMetrics", new Class[] {java.awt.Font.class})); // NOI18N
			methods[METHOD_getFontMetrics4].setDisplayName("");
			// These mirror and table getters, and recaclFZ and paint further down, are looked up
			// on GameComponent with no arguments or with the listed ones. Renaming one of them,
			// changing its parameters or making it non-public makes getMethod throw here.
			methods[METHOD_getMirror1CY5] = new MethodDescriptor(GameComponent.class.getMethod("getMirror1CY", new Class[] {})); // NOI18N
			methods[METHOD_getMirror1CY5].setDisplayName("");
			methods[METHOD_getMirror1Y6] = new MethodDescriptor(GameComponent.class.getMethod("getMirror1Y", new Class[] {})); // NOI18N
			methods[METHOD_getMirror1Y6].setDisplayName("");
			methods[METHOD_getMirror2CY7] = new MethodDescriptor(GameComponent.class.getMethod("getMirror2CY", new Class[] {})); // NOI18N
			methods[METHOD_getMirror2CY7].setDisplayName("");
			methods[METHOD_getMirror2Y8] = new MethodDescriptor(GameComponent.class.getMethod("getMirror2Y", new Class[] {})); // NOI18N
			methods[METHOD_getMirror2Y8].setDisplayName("");
			methods[METHOD_getMirrorH9] = new MethodDescriptor(GameComponent.class.getMethod("getMirrorH", new Class[] {})); // NOI18N
			methods[METHOD_getMirrorH9].setDisplayName("");
			methods[METHOD_getMirrorTopZ10] = new MethodDescriptor(GameComponent.class.getMethod("getMirrorTopZ", new Class[] {})); // NOI18N
			methods[METHOD_getMirrorTopZ10].setDisplayName("");
			methods[METHOD_getMirrorW11] = new MethodDescriptor(GameComponent.class.getMethod("getMirrorW", new Class[] {})); // NOI18N
			methods[METHOD_getMirrorW11].setDisplayName("");
			// The boolean argument selects the Container overload of getMousePosition, not the
			// no-argument one.
			methods[METHOD_getMousePosition12] = new MethodDescriptor(java.awt.Container.class.getMethod("getMousePosition", new Class[] {Boolean.TYPE})); // NOI18N
			methods[METHOD_getMousePosition12].setDisplayName("");
			methods[METHOD_getPopupLocation13] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("getPopupLocation", new Class[] {java.awt.event.MouseEvent.class})); // NOI18N
			methods[METHOD_getPopupLocation13].setDisplayName("");
			methods[METHOD_getPropertyChangeListeners14] = new MethodDescriptor(java.awt.Component.class.getMethod("getPropertyChangeListeners", new Class[] {java.lang.String.class})); // NOI18N
			methods[METHOD_getPropertyChangeListeners14].setDisplayName("");
			methods[METHOD_getSize15] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("getSize", new Class[] {java.awt.Dimension.class})); // NOI18N
			methods[METHOD_getSize15].setDisplayName("");
			methods[METHOD_getTableH16] = new MethodDescriptor(GameComponent.class.getMethod("getTableH", new Class[] {})); // NOI18N
			methods[METHOD_getTableH16].setDisplayName("");
			methods[METHOD_getTableW17] = new MethodDescriptor(GameComponent.class.getMethod("getTableW", new Class[] {})); // NOI18N
			methods[METHOD_getTableW17].setDisplayName("");
			methods[METHOD_getTableX18] = new MethodDescriptor(GameComponent.class.getMethod("getTableX", new Class[] {})); // NOI18N
			methods[METHOD_getTableX18].setDisplayName("");
			methods[METHOD_getTableY19] = new MethodDescriptor(GameComponent.class.getMethod("getTableY", new Class[] {})); // NOI18N
			methods[METHOD_getTableY19].setDisplayName("");
			methods[METHOD_hide20] = new MethodDescriptor(java.awt.Component.class.getMethod("hide", new Class[] {})); // NOI18N
			methods[METHOD_hide20].setDisplayName("");
			methods[METHOD_isLightweightComponent21] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("isLightweightComponent", new Class[] {java.awt.Component.class})); // NOI18N
			methods[METHOD_isLightweightComponent21].setDisplayName("");
			methods[METHOD_location22] = new MethodDescriptor(java.awt.Component.class.getMethod("location", new Class[] {})); // NOI18N
			methods[METHOD_location22].setDisplayName("");
			methods[METHOD_minimumSize23] = new MethodDescriptor(java.awt.Container.class.getMethod("minimumSize", new Class[] {})); // NOI18N
			methods[METHOD_minimumSize23].setDisplayName("");
			// mouseUp takes an AWT Event and two int coordinates, and all three parameter types
			// must be listed in that order for the overload to be found.
			methods[METHOD_mouseUp24] = new MethodDescriptor(java.awt.Component.class.getMethod("mouseUp", new Class[] {java.awt.Event.class, Integer.TYPE, Integer.TYPE})); // NOI18N
			methods[METHOD_mouseUp24].setDisplayName("");
			methods[METHOD_move25] = new MethodDescriptor(java.awt.Component.class.getMethod("move", new Class[] {Integer.TYPE, Integer.TYPE})); // NOI18N
			methods[METHOD_move25].setDisplayName("");
			methods[METHOD_nextFocus26] = new MethodDescriptor(java.awt.Component.class.getMethod("nextFocus", new Class[] {})); // NOI18N
			methods[METHOD_nextFocus26].setDisplayName("");
			// Because the lookup starts at GameComponent, paint is found whether GameComponent
			// overrides it or inherits the public one from JComponent.
			methods[METHOD_paint27] = new MethodDescriptor(GameComponent.class.getMethod("paint", new Class[] {java.awt.Graphics.class})); // NOI18N
			methods[METHOD_paint27].setDisplayName("");
			methods[METHOD_paintImmediately28] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("paintImmediately", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE})); // NOI18N
			methods[METHOD_paintImmediately28].setDisplayName("");
			methods[METHOD_preferredSize29] = new MethodDescriptor(java.awt.Container.class.getMethod("preferredSize", new Class[] {})); // NOI18N
			methods[METHOD_preferredSize29].setDisplayName("");
			methods[METHOD_print30] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("print", new Class[] {java.awt.Graphics.class})); // NOI18N
			methods[METHOD_print30].setDisplayName("");
			methods[METHOD_printAll31] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("printAll", new Class[] {java.awt.Graphics.class})); // NOI18N
			methods[METHOD_printAll31].setDisplayName("");
			methods[METHOD_printComponents32] = new MethodDescriptor(java.awt.Container.class.getMethod("printComponents", new Class[] {java.awt.Graphics.class})); // NOI18N
			methods[METHOD_printComponents32].setDisplayName("");
			methods[METHOD_recaclFZ33] = new MethodDescriptor(GameComponent.class.getMethod("recaclFZ", new Class[] {})); // NOI18N
			methods[METHOD_recaclFZ33].setDisplayName("");
			methods[METHOD_removePropertyChangeListener34] = new MethodDescriptor(java.awt.Component.class.getMethod("removePropertyChangeListener", new Class[] {java.lang.String.class, java.beans.PropertyChangeListener.class})); // NOI18N
			methods[METHOD_removePropertyChangeListener34].setDisplayName("");
			methods[METHOD_repaint35] = new MethodDescriptor(java.awt.Component.class.getMethod("repaint", new Class[] {})); // NOI18N
			methods[METHOD_repaint35].setDisplayName("repaint");
			methods[METHOD_requestFocusInWindow36] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("requestFocusInWindow", new Class[] {})); // NOI18N
			methods[METHOD_requestFocusInWindow36].setDisplayName("");
			methods[METHOD_revalidate37] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("revalidate", new Class[] {})); // NOI18N
			methods[METHOD_revalidate37].setDisplayName("");
			methods[METHOD_setBounds38] = new MethodDescriptor(java.awt.Component.class.getMethod("setBounds", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE})); // NOI18N
			methods[METHOD_setBounds38].setDisplayName("");
			methods[METHOD_size39] = new MethodDescriptor(java.awt.Component.class.getMethod("size", new Class[] {})); // NOI18N
			methods[METHOD_size39].setDisplayName("");
			methods[METHOD_toString40] = new MethodDescriptor(java.awt.Component.class.getMethod("toString", new Class[] {})); // NOI18N
			methods[METHOD_toString40].setDisplayName("");
			// The catch that follows takes any exception without reporting it, so a failed lookup
			// leaves that slot and all later slots null in the returned array.
			methods[METHOD_update41] = new MethodDescriptor(javax.swing.JComponent.class.getMethod("update", new Class[] {java.awt.Graphics.class})); // NOI18N
			methods[METHOD_update41].setDisplayName("");
		} catch (Exception e) { } //GEN-HEADEREND:Methods

		// Here you can add code for customizing the methods array.

		return methods;   }//GEN-LAST:Methods

	/**
	 * These are the image caches for the four icon kinds. They start null, and getIcon fills one
	 * on its first successful load. Because they are static, every instance of this class shares
	 * them.
	 */
	private static Image iconColor16 = null;//GEN-BEGIN:IconsDef
	private static Image iconColor32 = null;
	private static Image iconMono16 = null;
	private static Image iconMono32 = null;
	/**
	 * These are the resource names for the icons. getIcon returns null for any kind whose name is
	 * null, and as declared here all four names are null.
	 */
	private static String iconNameC16 = null;
	private static String iconNameC32 = null;
	private static String iconNameM16 = null;
	private static String iconNameM32 = null;//GEN-END:IconsDef
	/**
	 * The value -1 tells the introspector that there is no default property. defaultEventIndex
	 * below does the same for events, which matches the empty event-set array.
	 */
	private static final int defaultPropertyIndex = -1;//GEN-BEGIN:Idx
	private static final int defaultEventIndex = -1;//GEN-END:Idx

	//GEN-FIRST:Superclass

	// Here you can add code for customizing the Superclass BeanInfo.
	private BeanDescriptor bdcache;
	/**
	 * These caches are filled by the public getters on their first call. Unlike the icon caches
	 * they are not static, so each new GameComponentBeanInfo builds its descriptors once for
	 * itself.
	 */
	private PropertyDescriptor[] pcache;
	private MethodDescriptor[] mcache;
	private EventSetDescriptor[] ecache;
	
	/**
	 * Builds the descriptor through getBdescriptor only while bdcache is null. The chained
	 * assignment stores the new object and returns that same object.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bdescriptor;
		if (bdcache == null) {
			bdcache = bdescriptor = getBdescriptor();
		} else {
			bdescriptor = bdcache;
		}
		return bdescriptor;
	}

	/**
	 * Builds the property array once per instance and returns that same array on later calls, so
	 * any change a caller makes to its entries is seen by later callers. GameDataManager calls
	 * this once for every field it receives, and the cache keeps those calls from recreating 46
	 * descriptors each time.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] pdescriptor;
		if (pcache == null) {
			pcache = pdescriptor = getPdescriptor();
		} else {
			pdescriptor = pcache;
		}
		return pdescriptor;
	}

	/**
	 * Uses the same lazy pattern. Because the cached array is empty but non-null, getEdescriptor
	 * runs once per instance and every later call returns the same zero-length array.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		EventSetDescriptor[] edescriptor;
		if (ecache == null) {
			ecache = edescriptor = getEdescriptor();
		} else {
			edescriptor = ecache;
		}
		return edescriptor;
	}

	/**
	 * Uses the same lazy pattern for methods. getMdescriptor always returns a new non-null array,
	 * even when a lookup fails, so it runs once per instance.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		MethodDescriptor[] mdescriptor;
		if (mcache == null) {
			mcache = mdescriptor = getMdescriptor();
		} else {
			mdescriptor = mcache;
		}
		return mdescriptor;
	}

	/**
	 * Both index getters return the fixed -1 constants and never consult the descriptor arrays.
	 */
	public int getDefaultPropertyIndex() {
		return defaultPropertyIndex;
	}

	public int getDefaultEventIndex() {
		return defaultEventIndex;
	}//GEN-LAST:Superclass

	/**
	 * Lazily loads the icon of the given kind; returns null when no icon name is set.
	 */
	public Image getIcon(int iconKind) {
		// Dispatches on the ICON_ constants inherited from BeanInfo. A branch whose name is set
		// loads the image through SimpleBeanInfo.loadImage, which resolves the name as a resource
		// relative to this class. If that load yields null, the cache stays null and the next call
		// tries again.
		switch (iconKind) {
			case ICON_COLOR_16x16:
				if (iconNameC16 == null) {
					return null;
				}
				if (iconColor16 == null) {
					iconColor16 = loadImage(iconNameC16);
				}
				return iconColor16;
			case ICON_COLOR_32x32:
				if (iconNameC32 == null) {
					return null;
				}
				if (iconColor32 == null) {
					iconColor32 = loadImage(iconNameC32);
				}
				return iconColor32;
			case ICON_MONO_16x16:
				if (iconNameM16 == null) {
					return null;
				}
				if (iconMono16 == null) {
					iconMono16 = loadImage(iconNameM16);
				}
				return iconMono16;
			case ICON_MONO_32x32:
				if (iconNameM32 == null) {
					return null;
				}
				if (iconMono32 == null) {
					iconMono32 = loadImage(iconNameM32);
				}
				return iconMono32;
			// Any value other than the four BeanInfo icon constants, for example 0, ends here and
			// returns null.
			default:
				return null;
		}
	}
}
