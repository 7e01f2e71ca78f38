/*
 * Declares the contract for a pluggable supplier of user-facing text, plus a static holder for the
 * one implementation in use. Every instance method is abstract, takes no argument and returns a
 * String. A static initializer calls reload(), which picks a class name, instantiates that class
 * reflectively through its no-argument constructor and stores the object in the static instance
 * field. The name is a built-in default unless the epass property EpassStringsManager.className is
 * non-null. getInstance() hands out that field as it stands, so callers reach any text by chaining
 * getInstance() with one of the getters. Calling reload() again replaces the instance only when
 * loading succeeds; on any Exception the failure is logged and the previous object, or null at
 * first load, stays in place.
 */
package com.renrirex.epass2.lang;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * 该抽象类定义了创建访问epass的各种字串的接口.
 * 具体的各种字串从相应的实现类得到.如中文则从<code>ChineseEpassStringsManager</code>实现类得到,
 * 而实际使用的实现类则指定于epass配置文件中,通过<code>getInstance()</code>方法得到实例.
 * 
 */
public abstract class EpassStringsManager {

    /**
     * Static initializers run in text order, so LOG is assigned before the static block below
     * first calls reload(). If this declaration were moved below that block, a failed first load
     * would reach LOG.fatal while LOG is still null, and the resulting NullPointerException would
     * abort initialization of the whole class.
     */
    private static Logger LOG = Logger.getLogger(EpassStringsManager.class.getName());

    /**
     * 实际使用的实现该接口的类实例
     * 应用程序应该通过静态方法<code>getInstance()</code>方法获得该实例
     */
    public static EpassStringsManager instance;

    /**
     * 返回创建访问epass的各种字串实现类,
     * 应用程序必须通过该静态方法返回创建访问epass的各种字串实现类的实例
     *
     * @return 创建访问epass的各种字串实现类的实例
     */
    public static EpassStringsManager getInstance() {
        // No lazy loading happens here: the field is returned exactly as reload() last left it.
        // The result is null when the first load during class initialization failed, and it stays
        // null until a later reload() succeeds. A caller that keeps the returned reference keeps
        // using the old object after a later successful reload(); only fresh getInstance() calls
        // see the replacement.
        return instance;
    }

    /**
     * 装载创建访问epass字串的实现类
     * 当epass配置文件发生修改时该方法必须重新运行
     */
    public static void reload() {
        // This fallback is used only when the property lookup below returns null. Because the name
        // is a string resolved at run time rather than a class literal, this class compiles
        // without any reference to that implementation. A problem with the named class therefore
        // shows up only as the fatal log entry written by the catch block.
        String className = "com.renrirex.epass2.lang.chinese.ChineseEpassStringsManager";
        // The property is fetched on every call rather than kept in a field. A second reload()
        // therefore acts on whatever value EpassGlobals returns at that moment, which is what lets
        // a changed setting take effect without restarting.
        String property = EpassGlobals.getEpassProperty("EpassStringsManager.className");
        // Any non-null value replaces the default as is, with no trimming or checking. If that
        // value leads to an exception, the catch block handles it and no second attempt is made
        // with the default name, so a bad setting never falls back to the built-in implementation.
        if(property != null) className = property;
        try {
        	// The Class obtained here must denote a concrete class with an accessible no-argument
        	// constructor. An abstract class or an interface makes the next line throw
        	// InstantiationException, and an inaccessible constructor makes it throw
        	// IllegalAccessException. Both are Exceptions, so the catch block below logs them and
        	// leaves instance unchanged.
        	Class clazz = ClassUtils.forName(className);
            // The cast completes before the assignment, so an object of an unrelated type throws
            // ClassCastException and never reaches the field. On the first load the subclass
            // constructor runs while this class is still being initialized by the same thread,
            // which the JVM allows. Anything that constructor does through getInstance() sees the
            // old value, null at that point. Class.newInstance passes on checked exceptions thrown
            // by the constructor unchanged; they are Exceptions and are caught here as well.
            instance = (EpassStringsManager) clazz.newInstance();
        }
        catch(Exception e) {
            // The failure is logged and swallowed: reload() returns normally, no default is tried
            // and instance keeps its previous value. Only Exception is caught, so an Error thrown
            // while loading or constructing escapes. If that happens inside the static block,
            // initialization of this class fails, and later uses of the class throw
            // NoClassDefFoundError.
            LOG.fatal("Exception creating ePass Strings manager!",e);
        }
    }

    static{
        // Runs once, when the class is first initialized (for example by the first getInstance()
        // call), so the field is filled before any caller can read it. The instance field is
        // declared above this block and has no initializer, so nothing later in class
        // initialization resets what reload() stores. A load that fails here can be retried by
        // calling reload() again.
        reload();
    }

    /**
     * From here to the end of the class every method is abstract, so the class named for reload()
     * can be instantiated only if it, or a superclass between it and this one, overrides all of
     * them. Otherwise it is abstract itself and newInstance throws InstantiationException. String
     * is final, so an override cannot narrow the return type. None of these methods declares a
     * checked exception, so an override may throw only unchecked ones, and any such throw reaches
     * the caller.
     */
    public abstract String getRenrirexSoftwareCopyrightDeclaration();
    public abstract String getEpassResume();
    public abstract String getLicense();
    public abstract String getYouAreLicensedForUsing();
    public abstract String getMainAdminTasks();
    public abstract String getEpassHomeDir();
    public abstract String getApplicationServer();
    /**
     * No getter receives arguments. If an implementation's text is to include live values, such as
     * a version number or a directory, it must obtain them itself at call time; the caller passes
     * nothing in.
     */
    public abstract String getVersion();

    /**
     * Adding a method anywhere in this list forces each implementation to add a matching override
     * before it compiles as a concrete class. An implementation compiled against an older copy of
     * this class still loads, and reload() still succeeds with it. Calling the newly added method
     * on that object then throws AbstractMethodError at the call site.
     */
    public abstract String getDatabaseBasedImplementation();
    public abstract String getWebServiceBasedImplementation();

    /**
     * These are instance methods reached through getInstance(). When the first load failed,
     * getInstance() returns null and calling any getter on that result throws
     * NullPointerException, so every text in the application depends on reload() having succeeded
     * at least once.
     */
    public abstract String getAdmin();
    public abstract String getAdminLogin();
    public abstract String getAdminTool();
    public abstract String getWelcomeUsingEpass();
    public abstract String getLogin();
    public abstract String getLoginName();
    public abstract String getLoginPassword();
    public abstract String getWelcomeLogin();
    public abstract String getLogout();

    /**
     * Neither the compiler nor reload() gives any meaning to declaration order or to the
     * blank-line groups. Overrides are matched by name and empty parameter list alone, so an
     * implementation may define them in any order and a new getter can go into any group.
     */
    public abstract String getGeneralInfo();
    public abstract String getGlobalSetting();
    public abstract String getUsers();
    public abstract String getGroups();
    public abstract String getOrganizations();
    public abstract String getAppSystems();
    public abstract String getResources();
    public abstract String getElements();

    public abstract String getPersonalInfo();
    public abstract String getPersonalPerms();

    public abstract String getSoftwareInfo();
    public abstract String getGlobalPermsSetting();
    public abstract String getSystemParamSetting();

    /**
     * Each JumpTo getter here has a PleaseInput getter below with the same object kind in its
     * name: user, group, organization, organization inner group, app system, resource, element and
     * module, eight of each. They are independent methods, and nothing in this class keeps the two
     * texts of a pair consistent.
     */
    public abstract String getJumpToUser();
    public abstract String getJumpToGroup();
    public abstract String getJumpToOrganization();
    public abstract String getJumpToOrganizationInnerGroup();
    public abstract String getJumpToAppSystem();
    public abstract String getJumpToResource();
    public abstract String getJumpToElement();
    public abstract String getJumpToModule();

    public abstract String getPleaseInputUserLoginName();
    public abstract String getPleaseInputGroupLabel();
    public abstract String getPleaseInputOrganizationLabel();
    public abstract String getPleaseInputOrganizationInnerGroupLabel();
    public abstract String getPleaseInputAppSystemLabel();
    public abstract String getPleaseInputResourceLabel();
    public abstract String getPleaseInputElementLabel();
    public abstract String getPleaseInputModuleLabel();

    /**
     * This class performs no user operation. Overriding getCreateUser, getEditUser or
     * getDeleteUser with different text changes only the String returned and never any behaviour
     * defined here.
     */
    public abstract String getUserSummary();
    public abstract String getCreateUser();
    public abstract String getEditUser();

    public abstract String getDeleteUser();

    public abstract String getGroupSummary();
    public abstract String getEditGroup();
    public abstract String getGroupAdmins();
    public abstract String getGroupMembers();
    public abstract String getDeleteGroup();

    public abstract String getOrganizationSummary();
    public abstract String getOrganizationSearch();
    
    public abstract String getAppSystemSummary();
    public abstract String getEditResource();
    public abstract String getAuthorizationManagement();
    public abstract String getCreateElement();

    public abstract String getSummary();

    public abstract String getUserAdminTasks();
    public abstract String getGroupAdminTasks();
    public abstract String getOrganizationAdminTasks();
    public abstract String getGlobalPermsSettingTasks();
    public abstract String getSystemParamSettingTasks();
    public abstract String getAppSystemAndResourceAdminTasks();

    public abstract String getPersonalInfoPrompt();
    public abstract String getPersonalPermsPrompt();
    public abstract String getFuncAndDesc();
    public abstract String getYouHavePerms();
    public abstract String getAdminEpassPerms();
    public abstract String getSystemGlobalSetting();

    /**
     * Each of the thirteen getters from getAdminUser to getAdminElement has a Description
     * counterpart below with the same stem, in the same order; getGroupCreate, for example, pairs
     * with getGroupCreateDescription. Nothing enforces the pairing, so adding a new entry means
     * adding both methods and overriding both in each implementation.
     */
    public abstract String getAdminUser();
    public abstract String getGroupCreate();
    public abstract String getAdminTopOrganization();
    public abstract String getAdminTopAppSystem();
    public abstract String getAdminOrganization();
    public abstract String getAdminSubOrganization();
    public abstract String getAdminOrganizationMember();
    public abstract String getAdminAppSystem();
    public abstract String getAdminSubAppSystem();
    public abstract String getAdminSubResource();
    public abstract String getAdminResource();
    public abstract String getAdminSubElement();
    public abstract String getAdminElement();

    /**
     * getAdminEpassDescription and getSystemGlobalSettingDescription follow the same
     * name-plus-Description pattern for getAdminEpassPerms and getSystemGlobalSetting above, and
     * getAdminGroup with getAdminGroupDescription repeats it further down.
     */
    public abstract String getAdminEpassDescription();
    public abstract String getSystemGlobalSettingDescription();
  
    public abstract String getAdminUserDescription();
    public abstract String getGroupCreateDescription();
    public abstract String getAdminTopOrganizationDescription();
    public abstract String getAdminTopAppSystemDescription();
    public abstract String getAdminOrganizationDescription();
    public abstract String getAdminSubOrganizationDescription();
    public abstract String getAdminOrganizationMemberDescription();
    public abstract String getAdminAppSystemDescription();
    public abstract String getAdminSubAppSystemDescription();
    public abstract String getAdminSubResourceDescription();
    public abstract String getAdminResourceDescription();
    public abstract String getAdminSubElementDescription();
    public abstract String getAdminElementDescription();

    /**
     * getName and getName2 are two separate overrides. An implementation may return different text
     * from each, and callers pick one by its exact name.
     */
    public abstract String getName();
    public abstract String getName2();
    public abstract String getNamePinYin();
    public abstract String getDesc();
    public abstract String getIsValid();
    public abstract String getInvalidCause();

    public abstract String getPositionCode();
    public abstract String getUserType();
    public abstract String getIDCardNumber();

    public abstract String getEmail();
    public abstract String getBusinessTel();
    public abstract String getHomeTel();
    public abstract String getMobileTel();

    /**
     * The CannotBeNull, Incorrect, MustBeConfirmed and OK getters in this block return message
     * text only. This class compares no passwords and tests no value for null, so the conditions
     * their names describe are checked elsewhere, if at all.
     */
    public abstract String getChangePasswordPrompt();
    public abstract String getOldPassword();
    public abstract String getNewPassword();
    public abstract String getConfirmPassword();
    public abstract String getModifyContactInfoPrompt();
    public abstract String getSaveModification();
    public abstract String getChangePassword();
    public abstract String getOldPasswordCannotBeNull();
    public abstract String getNewPasswordCannotBeNull();
    public abstract String getOldPasswordIncorrect();
    public abstract String getNewPasswordMustBeConfirmed();
    public abstract String getSavePersonalContactInfoOK();
    public abstract String getChangePasswordOK();
    public abstract String getPersonalInfoAndModificationPrompt();
    public abstract String getNoPermsToOperation();

    public abstract String getMain();
    /**
     * getFoundUsersTotalCount and getUsersCountPerPage take no count, so the String they return
     * cannot contain the actual number. Any figure shown next to it has to be combined with this
     * text outside this class. The same holds for every TotalCount and CountPerPage getter further
     * down.
     */
    public abstract String getFoundUsersTotalCount();
    public abstract String getUsersCountPerPage();
    public abstract String getOK();
    public abstract String getCancel();
    public abstract String getUserID();
    public abstract String getEdit();
    public abstract String getDelete();
    public abstract String getUndelete();
    
    /**
     * The four paging getters are independent of each other. Nothing here orders them, and nothing
     * checks that an implementation gives them distinct text.
     */
    public abstract String getLastPage();
    public abstract String getNextPage();
    public abstract String getPreviousPage();
    public abstract String getFirstPage();
    public abstract String getSelected();
    
    public abstract String getSaveUserModificationOK();
    public abstract String getSetUserBelowInfo();
    public abstract String getEditUserInfo();
    /**
     * getYES, getNO, getOK and getCancel are spelled with this exact capitalisation. Java names
     * are case-sensitive, so an override named, say, getYes would be a separate new method and
     * would leave getYES unimplemented.
     */
    public abstract String getYES();
    public abstract String getNO();
    public abstract String getChangeUserPassword();
    public abstract String getAdminGroup();
    public abstract String getAdminGroupDescription();
    public abstract String getError();
    public abstract String getSearchUser();
    public abstract String getSearchGroup();
    public abstract String getUnableToFindUser();
    public abstract String getBelowIsFoundUserInfo();
    public abstract String getUnableToFindGroup();
    public abstract String getBelowIsFoundGroupInfo();
    /**
     * Success, failure, warnings and cancellation of a user deletion each have their own getter.
     * Each must be overridden, and an implementation that returns the same text from two of them
     * makes those outcomes indistinguishable in whatever shows them.
     */
    public abstract String getDeleteUserOK();
    public abstract String getDeleteUserFailed();
    public abstract String getDeleteSelfWarnning();
    public abstract String getDeleteUserWarnning();
    public abstract String getConfirmDelete();
    public abstract String getDeleteUserCanceled();
    public abstract String getUserCreatedSuccessfullyAndEditInfoPrompt();
    public abstract String getCreateUserPrompt();
    public abstract String getLoginNameAlreadyExsitsAndTryAnotherPrompt();
    public abstract String getIDAlreadyExsitsAndTryAnotherPrompt();
    public abstract String getUserCreateFailed();
    public abstract String getNewUserLoginNameAndName();

    /**
     * getGroupCountPerPaage here and getGroupsCountPerPage further down are two separate abstract
     * methods with different names. Each implementation must override both, and a caller gets
     * whichever one it names.
     */
    public abstract String getFoundGroupsTotalCount();
    public abstract String getGroupCountPerPaage();
    public abstract String getClickGroupToEdit();
    public abstract String getCreateGroup();
    public abstract String getGroupID();
    public abstract String getGroupName();
    public abstract String getGroupMemberCount();
    public abstract String getAddOrRemoveGroupMember();
    public abstract String getNoGroupCreated();
    public abstract String getGroupNameCanNotBeNull();
    public abstract String getGroupNameAlreadyExistsPleaseTryAnother();
    public abstract String getGroupCreatedSuccessfullyAndEditInfoPrompt();
    public abstract String getCreateGroupPrompt();
    public abstract String getOptional();
    public abstract String getGroupDesc();
    public abstract String getGetSpecifiedGroupFailed();
    public abstract String getSaveGroupModificationOK();
    public abstract String getEditGroupPrompt();
    public abstract String getEditableGroupInfo();
    public abstract String getGroupAdminsPrompt();
    public abstract String getEnterUserIDOrLoginNameExamplePrompt();
    public abstract String getAddGroupAdmins();
    /**
     * Each getter of this Head/Tail pair returns its own String with no argument. Nothing in this
     * class joins them, so any text meant to appear between the two comes from wherever they are
     * used. The same shape recurs for group members, organization members, module resource links
     * and inner group members.
     */
    public abstract String getAddGroupAdminsPromptHead();
    public abstract String getAddGroupAdminsPromptTail();
    public abstract String getRemoveGroupAdmins();
    public abstract String getAddAboveUsersAsGroupAdmins();
    public abstract String getCurrentGroupAdmins();
    public abstract String getNoGroupAdminDesignated();
    public abstract String getClickToRemoveThisGroupAdmin();
    public abstract String getAddUserToGroupPrompt();
    public abstract String getAddGroupMembers();
    public abstract String getAddGroupMembersPromptHead();
    public abstract String getAddGroupMembersPromptTail();
    /**
     * Unlike its neighbours, this method has no get prefix. Implementations must override it and
     * callers must invoke it under exactly this name.
     */
    public abstract String AddAboveUsersAsGroupMembers();
    public abstract String getConfirmDeleteSelectedGroupMembers();
    public abstract String getRemoveGroupMember();
    public abstract String getNoGroupMember();
    public abstract String getSelectAll();
    public abstract String getGroupDeleteOK();
    
    public abstract String getConfirmDeleteGrouop();
    public abstract String getDeleteGroupWarnning();

    public abstract String getTopOrganization();
    public abstract String getSubOrganization();
    public abstract String getTopAppSystem();
    public abstract String getSubAppSystem();
    public abstract String getPermissionsManagement();
    public abstract String getInfoMaintain();
    public abstract String getOrganizationMember();
    public abstract String getLabel();
    public abstract String getNameAndDescription();
    public abstract String getAddOrganizationMembers();
    public abstract String getAddOrganizationMembersPromptHead();
    public abstract String getAddOrganizationMembersPromptTail();
    public abstract String getOrder();
    public abstract String getClickToEditOrganizationMemberProperties();
    public abstract String getClickToRemoveThisOrganizationMember();
    public abstract String getClickToEditOrganizationProperties();
    public abstract String getClickToDeleteOrganization();
    public abstract String getClickToUndeleteOrganization();

    public abstract String getCreateTopOrganizations();
    public abstract String getCreateSubOrganizations();
    
    /**
     * getCurrentPageNumFront and getCurrentPageNumEnd form another pair without arguments. A page
     * number placed between them has to come from outside, because neither getter receives one.
     */
    public abstract String getCurrentPageNumFront();
    public abstract String getCurrentPageNumEnd();
    
    public abstract String getSelectUsers();
    public abstract String getSelectGroups();
    public abstract String getUserInfo();
    public abstract String getSelectedUsers();
    public abstract String getCreateTopOrganizationPrompt();
    public abstract String getCreateSubOrganizationPrompt();
    public abstract String getOrganizationProperty();
    public abstract String getParentOrganization();
    public abstract String getOrganizationName();
    public abstract String getOrganizationDesc();
    

    public abstract String getCreate();
    public abstract String getLabelAndNameAndDescription();
    public abstract String getClickToEditResourceProperties();
    public abstract String getClickToEditAppSystemProperties();
    public abstract String getClickToDeleteResource();
    public abstract String getCreateSubResource();
    public abstract String getClickToDeleteAppSystem();
    public abstract String getCreateTopAppsystems();
    public abstract String getCreateSubAppSystems();
    public abstract String getCreateTopAppSystemPrompt();
    public abstract String getCreateSubAppSystemPrompt();
    public abstract String getAppSystemProperty();
    public abstract String getParentAppSystem();
    public abstract String getAppSystemName();
    public abstract String getAppSystemDesc();
    /**
     * getResLabelCanNotBeNull and getResNameCanNotBeNull, like the other CanNotBeNull getters in
     * this class, supply message text only. No label or name is tested here.
     */
    public abstract String getResLabelCanNotBeNull();
    public abstract String getResNameCanNotBeNull();
    
    public abstract String getCreateResources();
    public abstract String getCreateResourcePrompt();
    public abstract String getResourceProperty();
    public abstract String getResourceName();
    public abstract String getResourceDesc();
    public abstract String getResourceEntry();
    public abstract String getResourceType();
    public abstract String getResourceLabel();
    
    public abstract String getEditResources();
    public abstract String getEditResourcePrompt();
    public abstract String getSaveResourceModificationOK();
    public abstract String getResourceID();
    
    public abstract String getResourceDeleteOK();
    public abstract String getDeleteResource();
    public abstract String getConfirmDeleteResource();
    public abstract String getDeleteResourceWarning();
    public abstract String getGlobalPermsSettingPrompt();
    public abstract String getPermissionsSummary();
    public abstract String getGrantPermissions();
    public abstract String getGrantPermissionsPrompt();
    public abstract String getGrantPermissionsTo();
    public abstract String getClickToGetHelp();
    public abstract String getPermissions();
    public abstract String getGrant();
    public abstract String getDoInheritPermissions();
    public abstract String getCancelInheritPermissions();
    public abstract String getSyncPermissions();

    /**
     * The two Prompt getters are separate from getDoInheritPermissions and
     * getCancelInheritPermissions above. An implementation supplies four Strings for the two
     * inheritance actions.
     */
    public abstract String getDoInheritPermissionsPrompt();
    public abstract String getCancelInheritPermissionsPrompt();
    public abstract String getOrganizationPermsManagement();
    public abstract String getAppSystemPermsManagement();
    public abstract String getResourcePermsManagement();
    public abstract String getElementPermsManagement();

    public abstract String getOrganizationPermsManagementPrompt();
    public abstract String getAppSystemPermsManagementPrompt();
    public abstract String getResourcePermsManagementPrompt();
    public abstract String getElementPermsManagementPrompt();

    public abstract String getConfirmDeleteAppSystem();
    public abstract String getDeleteAppSystemWarning();

    public abstract String getEditAppSystem();
    public abstract String getEditAppSystemPrompt();
    public abstract String getSaveAppSystemModificationOK();
    public abstract String getAppSystemNameCanNotBeNull();
    /**
     * getAppSystemID and getAppSystemLabel return separate texts. The same ID and Label split
     * recurs for resources, elements, modules, inner groups, type managers and template trees,
     * each kind with its own pair of getters that every implementation must override.
     */
    public abstract String getAppSystemID();
    public abstract String getAppSystemLabel();
    public abstract String getDeleteAppSystem();
    public abstract String getDeleteOrganization();
    public abstract String getConfirmDeleteOrganization();
    public abstract String getDeleteOrganizationWarning();
    public abstract String getSaveOrganizationModificationOK();
    public abstract String getOrganizationNameCanNotBeNull();

    public abstract String getEditOrganization();
    public abstract String getEditOrganizationPrompt();
    public abstract String getOrganizationID();
    public abstract String getOrganizationCode();
    public abstract String getLocation();
    public abstract String getPostalCode();
    public abstract String getTel();
    public abstract String getFax();
    public abstract String getSaveOrganizationMemberModificationOK();
    public abstract String getEditOrganizationMember();
    public abstract String getEditOrganizationMemberPrompt();
    public abstract String getOrganizationMemberProperty();
    public abstract String getOrganizationMemberType();
    
    public abstract String getSaveInnerGroupMemberModificationOK();
    public abstract String getEditInnerGroupMember();
    public abstract String getEditInnerGroupMemberPrompt();
    public abstract String getInnerGroupMemberProperty();
    public abstract String getInnerGroupMemberType();
    
    /**
     * getPermissionsManagementDenied and getNoPermsToOperation are separate methods. This class
     * grants and denies nothing, so which one is shown for a refusal depends entirely on the
     * calling code.
     */
    public abstract String getPermissionsManagementDenied();
    public abstract String getElementAdmin();

    public abstract String getElementLabelCanNotBeNull();
    public abstract String getElementNameCanNotBeNull();
    public abstract String getCreateElements();
    public abstract String getCreateElementPrompt();
    public abstract String getElementProperty();
    public abstract String getElementName();
    public abstract String getElementDesc();
    public abstract String getElementType();
    public abstract String getElementLabel();
    public abstract String getEditElement();
    public abstract String getEditElementPrompt();
    public abstract String getSaveElementModificationOK();
    public abstract String getElementID();
    public abstract String getElementDeleteOK();
    public abstract String getDeleteElement();
    public abstract String getConfirmDeleteElement();
    public abstract String getDeleteElementWarning();
    public abstract String getElementAdminPrompt();
    public abstract String getConfirmDeleteSelectedElements();
    public abstract String getNoElement();

    public abstract String getSubElementsOfResource();
    public abstract String getResourceElements();

    public abstract String getCacheSettings();
    public abstract String getLocaleSettings();
    public abstract String getTuneAndMonitorPerformance();
    public abstract String getModifyLocalePreferences();
    public abstract String getAOTypeManagement();
    
    public abstract String getAOType();
    public abstract String getAOBehavior();

    public abstract String getGroupLabel();
    public abstract String getOrganizationLabel();

    /**
     * These public LabelInvalid getters are distinct from the protected getInvalid...Label methods
     * declared below. For example, getGroupLabelInvalid and getInvalidGroupLabel are separate
     * overrides, and only the first can be called from other packages through getInstance().
     */
    public abstract String getGroupLabelInvalid();
    public abstract String getOrganizationLabelInvalid();
    public abstract String getAppSystemLabelInvalid();
    public abstract String getResourceLabelInvalid();
    public abstract String getElementLabelInvalid();

    public abstract String getAppSystemEntry();
    public abstract String getSelectedGroups();
    public abstract String getGroupsCountPerPage();
    /**
     * getCopyRight and getCompanyName are separate from getRenrirexSoftwareCopyrightDeclaration at
     * the top of the class, so an implementation can word these texts independently of each other.
     */
    public abstract String getCopyRight();
    public abstract String getCompanyName();
    public abstract String getHelp();
    public abstract String getDocumentation();
    public abstract String getClickIconForContextHelp();
    public abstract String getClickIconForContextHelp2();
    public abstract String getLoginFailedWarnning();
    public abstract String getMessage();
    public abstract String getMessageBar();
    public abstract String getSoftwareMoreDetail();

    /**
     * getIsTransSupported, getIsSubQueSupported and getIsScrollResultsSupported return Strings,
     * not booleans. No database is queried by this class, so they can serve only as captions, and
     * any actual yes or no must come from elsewhere.
     */
    public abstract String getDatabaseName();
    public abstract String getIsTransSupported();
    public abstract String getIsSubQueSupported();
    public abstract String getIsScrollResultsSupported();
    public abstract String getAppServerInfo();
    public abstract String getDatabaseInfo();
    public abstract String getPasswordIncorrect();
    public abstract String getUnsupportedOperation();

    /**
     * These methods are protected, so only subclasses and classes in com.renrirex.epass2.lang can
     * call them. Code elsewhere that holds the object from getInstance() cannot. An implementation
     * may widen them to public when overriding. The public methods above and below cannot be
     * narrowed by an override.
     */
    protected abstract String getInvalidSystemParamKeyName();
    /**
     * getInstance() is declared to return EpassStringsManager, so through that reference these
     * methods remain protected even if an implementation widens them to public. A caller in
     * another package reaches a widened override only after casting to the implementation's own
     * type.
     */
    protected abstract String getInvalidSystemParamKeyValue();
    protected abstract String getInvalidTypeName();
    protected abstract String getInvalidTypeDesc();

    /**
     * Each protected getter in this stretch carries a field name in its own name, such as login
     * name, personal name, pinyin name, email or phone. They are abstract like the public ones, so
     * an implementation cannot leave them out just because outside code cannot call them.
     */
    protected abstract String getInvalidLoginName();
    protected abstract String getInvalidPersonalName();
    protected abstract String getInvalidNamePinYin();
    protected abstract String getInvalidUserDesc();
    protected abstract String getInvalidUserInvalidCause();
    protected abstract String getInvalidPositionCode();
    protected abstract String getInvalidIDCardNumber();
    protected abstract String getInvalidEmail();
    protected abstract String getInvalidBusinessPhone();
    protected abstract String getInvalidHomePhone();
    protected abstract String getInvalidMobilePhone();
    protected abstract String getInvalidPassword();

    protected abstract String getInvalidGroupLabel();
    protected abstract String getInvalidGroupName();
    protected abstract String getInvalidGroupDesc();

    /**
     * The organization family here has more members than the group or resource families because it
     * also covers code, location, postal code, phone and fax. An implementation must override all
     * eight of them.
     */
    protected abstract String getInvalidOrgLabel();
    protected abstract String getInvalidOrgName();
    protected abstract String getInvalidOrgDesc();
    protected abstract String getInvalidOrgCode();
    protected abstract String getInvalidOrgLocation();
    protected abstract String getInvalidOrgPostalCode();
    protected abstract String getInvalidOrgPhone();
    protected abstract String getInvalidOrgFax();
    
    protected abstract String getInvalidOrgInnerGroupLabel();
    protected abstract String getInvalidOrgInnerGroupName();
    protected abstract String getInvalidOrgInnerGroupDesc();
    
    protected abstract String getInvalidAppSystemLabel();
    protected abstract String getInvalidAppSystemName();
    protected abstract String getInvalidAppSystemDesc();
    protected abstract String getInvalidAppSystemEntry();

    protected abstract String getInvalidResourceLabel();
    protected abstract String getInvalidResourceName();
    protected abstract String getInvalidResourceDesc();
    protected abstract String getInvalidResourceAccessEntry();

    protected abstract String getInvalidElementLabel();
    protected abstract String getInvalidElementName();
    protected abstract String getInvalidElementDesc();

    protected abstract String getInvalidModuleLabel();
    protected abstract String getInvalidModuleName();
    protected abstract String getInvalidModuleDesc();

    protected abstract String getInvalidInnerGroupLabel();
    protected abstract String getInvalidInnerGroupName();
    protected abstract String getInvalidInnerGroupDesc();

    protected abstract String getInvalidObjectTypeName();
    protected abstract String getInvalidObjectTypeDesc();
    protected abstract String getInvalidObjectBehaviorName();
    protected abstract String getInvalidObjectBehaviorDesc();
    protected abstract String getInvalidObjectPermsDesc();

    protected abstract String getInvalidExtendModuleLabel();
    protected abstract String getInvalidExtendModuleName();
    protected abstract String getInvalidExtendModuleDesc();
    protected abstract String getInvalidExtendAttributeName();
    protected abstract String getInvalidTypeManagerLabel();
    protected abstract String getInvalidTypeManagerName();
    protected abstract String getInvalidTypeManagerDesc();
    protected abstract String getInvalidTypeManagerCat();

    /**
     * From here on the getters are public again, so callers in any package can reach them through
     * getInstance() without casting.
     */
    public abstract String getTooBigManualSetID();
    
    /**
     * Despite the Exception suffix on these names, each method returns a String, not a Throwable.
     * Calling one raises nothing; it only yields text that other code may place into an exception
     * or a page.
     */
    public abstract String getTypeIsUniqueException();
    public abstract String getTypeNotFoundException();
    public abstract String getTypeAlreadyExistsException();
    public abstract String getMemberAlreadyExistsException();
    public abstract String getMemberNotFoundException();
    public abstract String getAppSystemException();
    public abstract String getAppSystemAlreadyExistsException();
    public abstract String getAppSystemNotFoundException();
    public abstract String getAppSystemDeleteException();
    public abstract String getResourceException();
    public abstract String getResourceAlreadyExistsException();
    public abstract String getResourceNotFoundException();
    public abstract String getResourceDeleteException();
    public abstract String getElementException();
    public abstract String getElementAlreadyExistsException();
    public abstract String getElementNotFoundException();
    public abstract String getElementDeleteException();
    public abstract String getModuleException();
    public abstract String getModuleAlreadyExistsException();
    public abstract String getModuleNotFoundException();
    public abstract String getModuleDeleteException();
    public abstract String getAOTypeNotFoundException();
    public abstract String getAOBehaviorNotFoundException();
    public abstract String getUserNotFoundException();
    public abstract String getUserAlreadyExistsException();
    public abstract String getGroupNotFoundException();
    public abstract String getOrganizationNotFoundException();
    /**
     * Label, ID and combined label-or-ID collisions each have their own getter. A caller that
     * cannot tell which kind of collision occurred has to choose one of the three itself.
     */
    public abstract String getLabelCollisionException();
    public abstract String getIDCollisionException();
    public abstract String getLabelOrIDCollisionException();
    public abstract String getUnauthorizedException();
    public abstract String getLockedObjectOperationException();
    public abstract String getObjectAlreadyMarkedAsDeleted();

    /**
     * The cache getters return column or field captions only. This class keeps no cache and counts
     * no hits or misses, so the figures shown with these captions come from the cache code itself.
     */
    public abstract String getCacheName();
    public abstract String getCacheMaxSize();
    public abstract String getCacheMaxLifetime();
    public abstract String getCachedObjectCount();

    public abstract String getCacheSize();
    public abstract String getCacheHits();
    public abstract String getCacheMisses();
    
    /**
     * There are twenty CacheDesc getters, one per cache named in the method names. Most object
     * kinds have both a plain and an ID variant, for example getUserCacheDesc and
     * getUserIDCacheDesc. A new cache would need its own new abstract method here and an override
     * in each implementation.
     */
    public abstract String getTypeManagerCacheDesc();
    public abstract String getTypeCacheDesc();
    public abstract String getOrganizationCacheDesc();
    public abstract String getOrganizationIDCacheDesc();
    public abstract String getGroupCacheDesc();
    public abstract String getGroupIDCacheDesc();
    public abstract String getUserCacheDesc();
    public abstract String getUserIDCacheDesc();
    public abstract String getAppSystemCacheDesc();
    public abstract String getAppSystemIDCacheDesc();
    public abstract String getResourceCacheDesc();
    public abstract String getResourceIDCacheDesc();
    public abstract String getElementCacheDesc();
    public abstract String getElementIDCacheDesc();
    public abstract String getAOTypeCacheDesc();
    public abstract String getAOBehaviorCacheDesc();
    public abstract String getUserPermsBagCacheDesc();
    public abstract String getGroupPermsBagCacheDesc();
    public abstract String getOrganizationPermsBagCacheDesc();
    public abstract String getPermsManagerCacheDesc();
    
    public abstract String getTotalCacheSize();
    public abstract String getTotalMaxCacheSize();

    /**
     * Resources, app systems and organizations each get a ClickToMove, a Move...OK, a Move, a
     * Move...Prompt and a Moved getter. App systems and organizations also have MoveTo texts. The
     * shared getMove and getReturn serve as generic captions.
     */
    public abstract String getCanNotModifyLockedObject();
    public abstract String getClickToMoveResource();
    public abstract String getMove();
    public abstract String getMoveResourceOK();
    public abstract String getMoveResource();
    public abstract String getMoveResourcePrompt();
    public abstract String getMovedResource();
    public abstract String getReturn();
    public abstract String getAppSystemBelongTo();
    public abstract String getAppSystemMoveTo();
    public abstract String getClickToMoveAppSystem();
    public abstract String getMoveAppSystemOK();
    public abstract String getMoveAppSystem();
    public abstract String getMoveAppSystemPrompt();
    public abstract String getMovedAppSystem();
    public abstract String getOrganizationMoveTo();
    public abstract String getClickToMoveOrganization();
    public abstract String getMoveOrganizationOK();
    public abstract String getMoveOrganization();
    public abstract String getMoveOrganizationPrompt();
    public abstract String getMovedOrganization();

    public abstract String getDBConnectionSettings();
    public abstract String getAutoSearchResource();

    /**
     * The connection getters take no counts. Max, min and current connection numbers must be shown
     * next to these captions by other code, since no value is passed in here.
     */
    public abstract String getConnection();
    public abstract String getMaxConCount();
    public abstract String getMinConCount();
    public abstract String getCurrentConCount();
    public abstract String getConNotCreated();
    public abstract String getConCheckedOut();
    public abstract String getConCheckedIn();
    public abstract String getConnectionStat();
    public abstract String getConCheckOutTitle();
    public abstract String getConCheckInTitle();
    public abstract String getUpdateInfo();

    public abstract String getUserManagementIsDisabled();
    public abstract String getUserManagement();
    public abstract String getGroupManagement();
    public abstract String getSet();
    public abstract String getEnable();
    public abstract String getDisable();
    
    public abstract String getAuthenticationSetting();
    public abstract String getDefaultPwdExpireDate();
    public abstract String getDefaultPwdRemindDay();
    public abstract String getDefaultAccountExpireDate();
    
    /**
     * The three MustBeInteger getters return messages only. This class parses no input, so whether
     * a setting is an integer is decided by whatever code shows these texts.
     */
    public abstract String getDefaultPwdExpireDateMustBeInteger();
    public abstract String getDefaultPwdRemindDayMustBeInteger();
    public abstract String getDefaultAccountExpireDateMustBeInteger();
    
    public abstract String getAuthorizationManagementSettings();
    public abstract String getNeedCheckAuthorization();

    public abstract String getTypeManagementGlobalSettings();
    public abstract String getSytemInitialTypeDeletionIsDisabled();
    
    public abstract String getUserManagementSettings();
    public abstract String getUserInfoModification();
    public abstract String getUserInfoModificationIsDisabled();
    
    public abstract String getGroupManagementSettings();
    public abstract String getWhetherTakeGroupAdminAsMember();
    public abstract String getMinGroupAdmins();
    public abstract String getMaxGroupAdmins();
    
    public abstract String getGeneralObjectManagementSettings();
    public abstract String getObjectLabelModification();

    public abstract String getDatabaseConnectionSettings();
    public abstract String getLogConnectionInfo();
    
    /**
     * getTomcatHome and getEpassWebappName return captions, not a directory or an application
     * name, so this class reads no filesystem or container state.
     */
    public abstract String getWebContainerSettings();
    public abstract String getTomcatHome();
    public abstract String getEpassWebappName();

    public abstract String getDoEpassSetup();
    public abstract String getGotoEpassIndexPage();
    public abstract String getEpassSetupCompleted();
    public abstract String getEpassHasBeenSettedUp();
    public abstract String getEpassNeedSetup();
    public abstract String getGotoSetupPage();
    public abstract String getInputTestData();
    public abstract String getInputTestDataOK();
    public abstract String getAuthorisingToUser();
    public abstract String getAuthorisingToGroup();
    public abstract String getAuthorisingToOrganization();
    public abstract String getDBConnTest();
    public abstract String getStart();
    public abstract String getStop();
    /**
     * getTomcatPathInvalid is a message only. No path is checked here, and its text cannot name
     * the offending path because the method receives none.
     */
    public abstract String getTomcatPathInvalid();

    public abstract String getTopApplicationName();
    /**
     * The two resource search getters and getFileName, getFileType and getServletName are plain
     * captions. Searching itself is not done by this class.
     */
    public abstract String getFileResSearch();
    public abstract String getStrutsResSearch();
    public abstract String getFileName();
    public abstract String getFileType();
    public abstract String getServletName();
    public abstract String getSearch();
    public abstract String getReset();
    public abstract String getCreateAppsystemAndResource();
    
    public abstract String getNoSuchServletName();    
    public abstract String getCannotGetWebApps();
    public abstract String getNoSuchWebApp();
    public abstract String getSuchResourceExist();
    public abstract String getResourceCreateSucceed();
    
    public abstract String getID();
    public abstract String getSerialNumber();
    public abstract String getResourcePath();
    
    public abstract String getAuthorisingToOrganizationIsDisabled();

    /**
     * getCountry, getLanguage, getCharacterEncoding and getTimeZone return Strings, not
     * java.util.Locale, Charset or TimeZone values. They can serve as labels but cannot configure
     * anything by themselves.
     */
    public abstract String getCountry();
    public abstract String getLanguage();
    public abstract String getCharacterEncoding();
    public abstract String getTimeZone();
    
    public abstract String getGroupsCanAdmin();
    public abstract String getLockOrUnlock();
    public abstract String getClickToLockResource();
    public abstract String getClickToUnLockResource();
    public abstract String getClickToLockAppSystem();
    public abstract String getClickToUnLockAppSystem();
    
    public abstract String getAppSystemIsLockedPrompt();
    public abstract String getResourceIsLockedPrompt();
    public abstract String getElementIsLockedPrompt();
    public abstract String getOrganizationIsLockedPrompt();
    
    public abstract String getUserIsInvalid();
    public abstract String getClickToLogout();
    
    /**
     * The seven per-kind log getters after getAllLog (user, group, org, app system, resource,
     * element, auth) match, by name, the seven LogSet getters and the seven Enable...Log groups
     * further down.
     */
    public abstract String getOperationLogSettings();
    public abstract String getAllLog();
    public abstract String getUserLog();
    public abstract String getGroupLog();
    public abstract String getOrgLog();
    public abstract String getAppSystemLog();
    public abstract String getResLog();
    public abstract String getElemLog();
    public abstract String getAuthLog();
    
    public abstract String getWetherToLog();
    
    public abstract String getGeneralTypeSetting();
    public abstract String getExtendAttributeSetting();
    public abstract String getDefaultSystemUserType();
    public abstract String getDefaultElementType();
    public abstract String getDefaultResourceType();
    public abstract String getDefaultOrganizationUserType();

    /**
     * getUserMaxNumberReachedWarning receives no limit, so its text cannot state the number that
     * was reached. The limit must be added to the message elsewhere if it is to be shown.
     */
    public abstract String getUserMaxNumberReachedWarning();
    public abstract String getClickToLockUser();
    public abstract String getClickToUnlockUser();
    public abstract String getLockedUserCanNotModifySelfInfoAndPassword();
    
    /**
     * The four date getters return caption Strings, not java.util.Date values; the dates
     * themselves are formatted outside this class.
     */
    public abstract String getCreationDate();
    public abstract String getAccountExpireDate();
    public abstract String getPwdExpireDate();
    public abstract String getDimissionDate();

    public abstract String getUserIsExpired();
    public abstract String getUserPasswordIsExpired();
    public abstract String getUserIsDismissed();

    /**
     * Each CanNotDelete getter here covers one relation that can block a deletion. This class
     * blocks nothing itself; the text only reports a refusal made elsewhere.
     */
    public abstract String getCanNotDeleteGroupMemberPrompt();
    public abstract String getCanNotDeleteGroupAdminPrompt();
    public abstract String getCanNotDeleteOrganizationMemberPrompt();
    public abstract String getCanNotDeleteAuthorizableObjectBehaviorOwner();
    public abstract String getUserDeleteDeniedByExternalMonitor();

    /**
     * The module block repeats the shape used for groups and inner groups: summary, edit,
     * maintain, create, delete, confirm and resource-link texts. A new module screen usually needs
     * several of these overridden together.
     */
    public abstract String getModules();
    public abstract String getEditModule();
    public abstract String getResourceLinksAdmin();
    public abstract String getModulePermsManagement();
    public abstract String getModulePermsManagementPrompt();
    public abstract String getSaveModuleModificationOK();
    public abstract String getEditModulePrompt();
    public abstract String getModuleProperty();
    public abstract String getModuleID();
    public abstract String getModuleLabel();
    public abstract String getModuleName();
    public abstract String getModuleDesc();
    public abstract String getModuleMaintain();
    public abstract String getModuleMaintainPrompt();
    public abstract String getCreateModule();
    public abstract String getAppSystemModules();
    public abstract String getNoModule();
    public abstract String getDeleteModule();
    public abstract String getConfirmDeleteSelectedModules();
    public abstract String getCreateModulePrompt();
    public abstract String getModuleResourceLinksAdminPrompt();
    public abstract String getAddModuleResourceLinks();
    /**
     * Head/Tail pair for module resource links. As with the group pair, neither takes an argument,
     * so any item placed between the two Strings is inserted by the caller.
     */
    public abstract String getAddModuleResourceLinksPromptHead();
    public abstract String getAddModuleResourceLinksPromptTail();
    public abstract String getCurrentResourceLinks();
    public abstract String getRemoveResourceLinks();
    public abstract String getNoResourceLinks();
    public abstract String getClickToRemoveThisResourceLink();
    public abstract String getSelectAppSystemResources();
    public abstract String getFoundResourcesTotalCount();
    public abstract String getResourcesCountPerPage();
    public abstract String getSelectedResources();

    /**
     * The inner group getters parallel the module block above. Their ID, Label, Name and Desc
     * getters are separate from the organization ones, so an implementation words them
     * independently.
     */
    public abstract String getInnerGroups();
    public abstract String getEditInnerGroup();
    public abstract String getInnerGroupMemberAdmin();
    public abstract String getInnerGroupPermsManagement();
    public abstract String getInnerGroupPermsManagementPrompt();
    public abstract String getSaveInnerGroupModificationOK();
    public abstract String getEditInnerGroupPrompt();
    public abstract String getInnerGroupProperty();
    public abstract String getInnerGroupID();
    public abstract String getInnerGroupLabel();
    public abstract String getInnerGroupName();
    public abstract String getInnerGroupDesc();
    public abstract String getInnerGroupMaintain();
    public abstract String getInnerGroupMaintainPrompt();
    public abstract String getCreateInnerGroup();
    public abstract String getOrganizationInnerGroups();
    public abstract String getNoInnerGroup();
    public abstract String getDeleteInnerGroup();
    public abstract String getConfirmDeleteSelectedInnerGroups();
    public abstract String getCreateInnerGroupPrompt();
    public abstract String getInnerGroupMembersAdminPrompt();
    public abstract String getAddInnerGroupMembers();
    /**
     * Head/Tail pair for inner group members, built the same way as the other Head/Tail pairs in
     * this class.
     */
    public abstract String getAddInnerGroupMembersPromptHead();
    public abstract String getAddInnerGroupMembersPromptTail();
    public abstract String getCurrentInnerGroupMember();
    public abstract String getRemoveInnerGroupMember();
    public abstract String getNoInnerGroupMember();
    public abstract String getClickToRemoveThisInnerGroupMember();
    public abstract String getSelectOrganizationMembers();
    public abstract String getSelectedOrganizationMember();
    public abstract String getConfirmDeleteInnerGroup();
    public abstract String getDeleteInnerGroupWarnning();
    public abstract String getInnerGroupDeleteOK();
    
    /**
     * The extend module getters are read-only captions. Nothing here creates or edits an extend
     * module; getNoExtendModule is the text for an empty list.
     */
    public abstract String getExtendModules();
    public abstract String getExtendModuleInfo();
    public abstract String getExtendModuleProperty();
    public abstract String getExtendModuleID();
    public abstract String getExtendModuleLabel();
    public abstract String getExtendModuleName();
    public abstract String getExtendModuleDesc();
    public abstract String getExtendModuleMaintain();
    public abstract String getExtendModuleMaintainPrompt();
    public abstract String getNoExtendModule();
    
    public abstract String getExtendAttributeAdmin();
    public abstract String getExtendAttributes();
    public abstract String getExtendAttributeInfo();
    public abstract String getExtendAttributeProperty();
    public abstract String getExtendAttributeID();
    public abstract String getExtendAttributeModuleID();
    public abstract String getExtendAttributeName();
    public abstract String getExtendAttributeType();
    /**
     * getExtendAttributeValueIsUnique, its ErrorMessage variant and
     * getEnumerableExtendAttributeCannotBeUnique are texts only. No uniqueness or enumeration rule
     * is enforced by this class.
     */
    public abstract String getExtendAttributeValueIsUnique();
    public abstract String getExtendAttributeValueIsUniqueErrorMessage();
    public abstract String getEnumerableExtendAttributeCannotBeUnique();
    public abstract String getExtendAttributeMaintain();
    public abstract String getExtendAttributeMaintainPrompt();
    public abstract String getNoExtendAttribute();
    public abstract String getCreateExtendAttribute();
    public abstract String getCreateCustomizedExtendAttribute();
    public abstract String getEditExtendAttribute();
    public abstract String getEditExtendAttributePrompt();
    public abstract String getCustomExtendAttributeMaintain();
    public abstract String getCustomExtendAttributeMaintainPrompt();
    public abstract String getAddCustomExtendAttribute();
    public abstract String getExtendAttributeValue();
    public abstract String getNoExtendProperty();
    public abstract String getDeleteCustomExtendAttribute();
    public abstract String getNoCustomExtendAttribute();
    public abstract String getCustomExtendAttributes();
    
    public abstract String getSaveExtendModuleModificationOK();
    public abstract String getSaveExtendAttributeModificationOK();
    public abstract String getDeleteExtendAttributeOK();
    public abstract String getDeleteCustomExtendAttributeOK();
    /**
     * getSomeValueIsEmptyPleaseClickSaveToSet returns fixed text; it cannot say which value is
     * empty, because the method takes no argument.
     */
    public abstract String getSomeValueIsEmptyPleaseClickSaveToSet();

    public abstract String getAttributeSearch();
    public abstract String getBasicAttributeSearch();
    public abstract String getExtendAttributeSearch();
    
    public abstract String getUserExtendProperty();
    
    public abstract String getGroupExtendProperty();
    
    public abstract String getOrgExtendProperty();
    public abstract String getInnerGroupExtendProperty();
    
    public abstract String getAppSystemExtendProperty();
    public abstract String getResourceExtendProperty();
    public abstract String getElementExtendProperty();
    public abstract String getModuleExtendProperty();
    
    /**
     * The ExtendProperty getters in this stretch cover ten kinds: user, group, org, inner group,
     * app system, resource, element, module, TmplTree and TTNode. The extend attribute families
     * further down use the same ten kinds.
     */
    public abstract String getTmplTreeExtendProperty();
    public abstract String getTTNodeExtendProperty();
    public abstract String getDefaultType();
    public abstract String getDefaultCreatedTypeName();
    public abstract String getDefaultCreatedTypeDesc();
    
    /**
     * The type manager and type blocks mirror each other, each with its own ID, Label or Name,
     * Desc, Property, Info, delete and save texts. Only type managers have a category getter,
     * getTypeManagerCategory.
     */
    public abstract String getTypeManagers();
    public abstract String getTypeManagerMaintain();
    public abstract String getTypeManagerMaintainPrompt();
    public abstract String getCreateTypeManager();
    public abstract String getTypeManagerID();
    public abstract String getTypeManagerLabel();
    public abstract String getTypeManagerName();
    public abstract String getTypeManagerDesc();
    public abstract String getTypeManagerCategory();
    public abstract String getTypeManagerProperty();
    public abstract String getTypeManagerInfo();
    public abstract String getDeleteTypeManager();
    public abstract String getClickToDeleteThisTypeManager();
    public abstract String getSaveTypeManagerModificationOK();
    public abstract String getDeleteTypeManagerOK();

    public abstract String getTypes();
    public abstract String getTypeMaintain();
    public abstract String getTypeMaintainPrompt();
    public abstract String getCreateType();
    public abstract String getTypeID();
    public abstract String getTypeName();
    public abstract String getTypeDesc();
    public abstract String getTypeProperty();
    public abstract String getTypeInfo();
    public abstract String getDeleteType();
    public abstract String getClickToDeleteThisType();
    public abstract String getSaveTypeModificationOK();
    public abstract String getDeleteTypeOK();
    /**
     * getTypeIsUnique here is a separate method from getTypeIsUniqueException above; an
     * implementation must supply both, and they may differ.
     */
    public abstract String getTypeIsUnique();
    public abstract String getBelongedTypeManager();
    
    public abstract String getDefaultTypeDeletionErrorMessage();
    public abstract String getSystemInitialTypeManagerDeletionErrorMessage();
    public abstract String getSystemInitialTypeDeletionErrorMessage();
    
    /**
     * getTotal and getPeople are separate words. A count placed between or next to them must be
     * added by the caller, because neither getter receives a number.
     */
    public abstract String getTotal();
    public abstract String getPeople();
    public abstract String getNoBehaviorSelected();
    //no perms taker 
    public abstract String getNoPermsTakerSelected();
    //no search conditions 
    public abstract String getPleaseSetSearchConditions();
    /**
     * getAllUsers here and getAllUser further down are distinct abstract methods differing by one
     * letter. Each implementation overrides both, and callers get whichever one they name.
     */
    public abstract String getAllUsers();
    public abstract String getSearchResults();
    public abstract String getRemove();
    public abstract String getFinishSelect();
    public abstract String getShowAllRecords();
    public abstract String getSearchFromResult();
    public abstract String getAllGroups();
    public abstract String getAllOrganizations();
    /**
     * The four organization selection getters follow the pattern of the user and group ones: found
     * total, select, selected and count per page. As elsewhere, none of them carries a number.
     */
    public abstract String getFoundOrganizationsTotalCount();
    public abstract String getSelectOrganizations();
    public abstract String getSelectedOrganizations();
    public abstract String getOrganizationsCountPerPage();
    public abstract String getCaseSensitive();
    public abstract String getFoundOrgInnerGroupsTotalCount();
    public abstract String getOrgInnerGroupsCountPerPage();
    public abstract String getAllOrgInnerGroups();
    public abstract String getFoundAppSystemsTotalCount();
    public abstract String getAppSystemsCountPerPage();
    public abstract String getFoundModulesTotalCount();
    public abstract String getModulesCountPerPage();
    public abstract String getAllModules();
    public abstract String getFoundElementsTotalCount();
    public abstract String getElementsCountPerPage();
    public abstract String getAllElements();
    /**
     * The deputy getters are captions and messages only. No deputy relation is created, checked or
     * removed by this class.
     */
    public abstract String getChooseDeputy();
    public abstract String getPermsDeputy();
    public abstract String getRemovePermsDeputy();
    public abstract String getDeputyPermsOwner();
    public abstract String getYourDeputyPerms();
    public abstract String getMyDeputyPerms();
    public abstract String getDenyPermsDeputy();
    public abstract String getDeputyUser();
    //some users already are the deputy of others that is not you
    public abstract String getSomeUsersAlreadyAreDeputies();
    //all users already are the deputy of others that is not you
    public abstract String getAllUsersAlreadyAreDeputies();
    //You can't set yourself to be the deputy of yourself
    public abstract String getCanNotSetDeputyToBeSelf();
    
    /**
     * getInvalidFixedTelNumber and getInvalidMobileTelNumber are public, unlike the protected
     * getInvalidBusinessPhone, getInvalidHomePhone and getInvalidMobilePhone above. They are
     * different methods, and only these two can be called from other packages through
     * getInstance().
     */
    public abstract String getInvalidFixedTelNumber();
    public abstract String getInvalidMobileTelNumber();
    
    public abstract String getOperationMonitorSettings();
    public abstract String getOperationListenerSettings();
    
    /**
     * The user-deletion texts come in three families: five InCaseOf conditions, six AutoRemove
     * actions and five CanNotBeDeleted refusals. getAutoRemoveUserCustomTmplTreeWhenDeletingUser
     * is the one action without an InCaseOf or CanNotBeDeleted partner of the same stem.
     */
    public abstract String getUserDeleteMonitorSettings();
    public abstract String getInCaseOfUserIsGroupAdmins();
    public abstract String getInCaseOfUserIsGroupMembers();
    public abstract String getInCaseOfUserIsOrganizationMembers();
    public abstract String getInCaseOfUserHasDeputyPerms();
    public abstract String getInCaseOfUserHasPerms();
    public abstract String getForbidUserDelete();
    public abstract String getAutoRemoveGroupAdminWhenDeletingUser();
    public abstract String getAutoRemoveGroupMemberWhenDeletingUser();
    public abstract String getAutoRemoveOrganizationMemberWhenDeletingUser();
    public abstract String getAutoRemoveUserDeputyPermsWhenDeletingUser();
    public abstract String getAutoRemoveUserPermsWhenDeletingUser();
    public abstract String getAutoRemoveUserCustomTmplTreeWhenDeletingUser();
    public abstract String getGroupAdminCanNotBeDeletedWhenDeletingUser();
    public abstract String getGroupMemberCanNotBeDeletedWhenDeletingUser();
    public abstract String getOrganizationMemberCanNotBeDeletedWhenDeletingUser();
    public abstract String getUserHasDeputyPermsCanNotBeDeletedWhenDeletingUser();
    public abstract String getUserHasPermsCanNotBeDeletedWhenDeletingUser();

    /**
     * Group deletion has one condition, permissions, with its InCaseOf, AutoRemove and
     * CanNotBeDeleted texts, plus a forbid text.
     */
    public abstract String getGroupDeleteMonitorSettings();
    public abstract String getForbidGroupDelete();
    public abstract String getInCaseOfGroupHasPerms();
    public abstract String getAutoRemoveGroupPermsWhenDeletingGroup();
    public abstract String getGroupHasPermsCanNotBeDeletedWhenDeletingGroup();

    /**
     * Organization deletion repeats each text for Top and Sub organizations, so every condition
     * (perms, subs, members, inner groups) has two InCaseOf, two AutoRemove and two
     * CanNotBeDeleted getters. Adding one more condition means six new abstract methods.
     */
    public abstract String getTopOrganizationDeleteMonitorSettings();
    public abstract String getSubOrganizationDeleteMonitorSettings();
    public abstract String getSubOrganizationCreateMonitorSettings();
    public abstract String getForbidTopOrganizationDelete();
    public abstract String getForbidSubOrganizationDelete();
    public abstract String getInCaseOfTopOrganizationHasPerms();
    public abstract String getInCaseOfSubOrganizationHasPerms();
    public abstract String getAutoRemoveTopOrganizationPermsWhenDeletingTopOrganization();
    public abstract String getAutoRemoveSubOrganizationPermsWhenDeletingSubOrganization();
    public abstract String getTopOrganizationHasPermsCanNotBeDeletedWhenDeletingTopOrganization();
    public abstract String getSubOrganizationHasPermsCanNotBeDeletedWhenDeletingSubOrganization();
    public abstract String getInCaseOfTopOrganizationHasSubs();
    public abstract String getInCaseOfSubOrganizationHasSubs();
    public abstract String getTopOrganizationHasSubsCanNotBeDeleted();
    public abstract String getSubOrganizationHasSubsCanNotBeDeleted();
    public abstract String getAutoRemoveTopOrganizationSubs();
    public abstract String getAutoRemoveSubOrganizationSubs();
    public abstract String getInCaseOfTopOrganizationHasMembers();
    public abstract String getInCaseOfSubOrganizationHasMembers();
    public abstract String getAutoRemoveTopOrganizationMembers();
    public abstract String getAutoRemoveSubOrganizationMembers();
    public abstract String getTopOrganizationHasMembersCanNotBeDeleted();
    public abstract String getSubOrganizationHasMembersCanNotBeDeleted();
    public abstract String getInCaseOfTopOrganizationHasInnerGroups();
    public abstract String getInCaseOfSubOrganizationHasInnerGroups();
    public abstract String getAutoRemoveTopOrganizationInnerGroups();
    public abstract String getAutoRemoveSubOrganizationInnerGroups();
    public abstract String getTopOrganizationHasInnerGroupsCanNotBeDeleted();
    public abstract String getSubOrganizationHasInnerGroupsCanNotBeDeleted();
    public abstract String getForbidOrganizationInnerGroupDelete();

    /**
     * App system deletion texts also come in Sub/Top pairs for subs, resources and modules; the
     * matching InCaseOf getters appear further down with the monitor settings.
     */
    public abstract String getForbidSubAppSystemDelete();
    public abstract String getForbidTopAppSystemDelete();
    public abstract String getSubAppSystemHasSubsCanNotBeDeleted();
    public abstract String getTopAppSystemHasSubsCanNotBeDeleted();
    public abstract String getAutoRemoveSubAppSystemSubs();
    public abstract String getAutoRemoveTopAppSystemSubs();
    public abstract String getSubAppSystemHasResourcesCanNotBeDeleted();
    public abstract String getTopAppSystemHasResourcesCanNotBeDeleted();
    public abstract String getAutoRemoveSubAppSystemResources();
    public abstract String getAutoRemoveTopAppSystemResources();
    public abstract String getSubAppSystemHasModulesCanNotBeDeleted();
    public abstract String getTopAppSystemHasModulesCanNotBeDeleted();
    public abstract String getAutoRemoveSubAppSystemModules();
    public abstract String getAutoRemoveTopAppSystemModules();

    /**
     * Resource deletion texts cover elements, module links and TTNode links.
     * getAutoRemoveModuleResourceLinks and getAutoRemoveResourceLinksFromModule are distinct
     * getters that an implementation must both override.
     */
    public abstract String getForbidResourceDelete();
    public abstract String getResourceHasElementsCanNotBeDeleted();
    public abstract String getAutoRemoveResourceElements();
    public abstract String getResourceLinkedInModuleCanNotBeDeleted();
    public abstract String getAutoRemoveModuleResourceLinks();
    public abstract String getAutoRemoveResourceLinksFromModule();
    public abstract String getResourceLinkedInTTNodeCanNotBeDeleted();
    public abstract String getAutoRemoveResourceLinksFromTTNode();

    public abstract String getForbidElementDelete();
    public abstract String getForbidModuleDelete();
    public abstract String getForbidResourceLinkAdd();
    public abstract String getResourceLinkedMustBeInTheSameAppSystemWithModule();
    
    public abstract String getOrganizationInnerGroupSearch();
    public abstract String getAppSystemSearch();
    public abstract String getResourceSearch();
    public abstract String getElementSearch();
    public abstract String getModuleSearch();
    
    /**
     * The extend attribute texts form five families over the same ten object kinds:
     * Transfer...ToCustom, AutoDelete, AutoDeleteAllOther...Custom, InCaseOfSome...HasSetValue and
     * InCaseOfSome...HasSetCustomValue, ten each. An eleventh object kind would need five new
     * abstract methods here, one per family, and an override of each in every implementation.
     */
    public abstract String getExtendAttributeGlobalManagementOperationMonitorSettings();
    public abstract String getExtendAttributeDeleteMonitorSettings();
    public abstract String getForbidExtendAttributeDelete();
    public abstract String getForbidCommonExtendAttributeDelete();
    public abstract String getForbidCustomExtendAttributeDelete();
    public abstract String getTransferUserExtendAttributeToCustom();
    public abstract String getTransferGroupExtendAttributeToCustom();
    public abstract String getTransferOrgExtendAttributeToCustom();
    public abstract String getTransferInnerGroupExtendAttributeToCustom();
    public abstract String getTransferAppSystemExtendAttributeToCustom();
    public abstract String getTransferResourceExtendAttributeToCustom();
    public abstract String getTransferElementExtendAttributeToCustom();
    public abstract String getTransferModuleExtendAttributeToCustom();
    public abstract String getTransferTmplTreeExtendAttributeToCustom();
    public abstract String getTransferTTNodeExtendAttributeToCustom();
    public abstract String getAutoDeleteUserExtendAttribute();
    public abstract String getAutoDeleteGroupExtendAttribute();
    public abstract String getAutoDeleteOrgExtendAttribute();
    public abstract String getAutoDeleteInnerGroupExtendAttribute();
    public abstract String getAutoDeleteAppSystemExtendAttribute();
    public abstract String getAutoDeleteResourceExtendAttribute();
    public abstract String getAutoDeleteElementExtendAttribute();
    public abstract String getAutoDeleteModuleExtendAttribute();
    public abstract String getAutoDeleteTmplTreeExtendAttribute();
    public abstract String getAutoDeleteTTNodeExtendAttribute();
    public abstract String getOnlyDeleteSelfCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherUserCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherGroupCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherOrganizationCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherInnerGroupCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherAppSystemCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherResourceCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherElementCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherModuleCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherTmplTreeCustomExtendAttribute();
    public abstract String getAutoDeleteAllOtherTTNodeCustomExtendAttribute();
    public abstract String getInCaseOfSomeUserHasSetValue();
    public abstract String getInCaseOfSomeGroupHasSetValue();
    public abstract String getInCaseOfSomeOrganizationHasSetValue();
    public abstract String getInCaseOfSomeInnerGroupHasSetValue();
    public abstract String getInCaseOfSomeAppSystemHasSetValue();
    public abstract String getInCaseOfSomeResourceHasSetValue();
    public abstract String getInCaseOfSomeElementHasSetValue();
    public abstract String getInCaseOfSomeModuleHasSetValue();
    public abstract String getInCaseOfSomeTmplTreeHasSetValue();
    public abstract String getInCaseOfSomeTTNodeHasSetValue();
    public abstract String getInCaseOfSomeUserHasSetCustomValue();
    public abstract String getInCaseOfSomeGroupHasSetCustomValue();
    public abstract String getInCaseOfSomeOrganizationHasSetCustomValue();
    public abstract String getInCaseOfSomeInnerGroupHasSetCustomValue();
    public abstract String getInCaseOfSomeAppSystemHasSetCustomValue();
    public abstract String getInCaseOfSomeResourceHasSetCustomValue();
    public abstract String getInCaseOfSomeElementHasSetCustomValue();
    public abstract String getInCaseOfSomeModuleHasSetCustomValue();
    public abstract String getInCaseOfSomeTmplTreeHasSetCustomValue();
    public abstract String getInCaseOfSomeTTNodeHasSetCustomValue();
    
    //You have not set any search conditions.  
    public abstract String getNotSetSearchValue();
    /**
     * getAllElement and getAllResource are separate from getAllElements above; each implementation
     * overrides all of them.
     */
    public abstract String getAllAppSystems();
    public abstract String getAllElement();
    public abstract String getAllResource();

  //user not find,please try another way by use searcher
    public abstract String getUserNotFoundPleaseUseSearcher();
    /**
     * The NotFoundPleaseUseSearcher getters cover eight kinds: user, group, organization, org
     * inner group, app system, resource, element and module. None of them can name the value that
     * was not found, since none receives it.
     */
    public abstract String getGroupNotFoundPleaseUseSearcher();
    public abstract String getOrganizationNotFoundPleaseUseSearcher();
    public abstract String getOrgInnerGroupNotFoundPleaseUseSearcher();
    public abstract String getAppSystemNotFoundPleaseUseSearcher();
    public abstract String getResourceNotFoundPleaseUseSearcher();
    public abstract String getElementNotFoundPleaseUseSearcher();
    public abstract String getModuleNotFoundPleaseUseSearcher();
    
    /**
     * The max and min admins prompts receive no limits, so the configured numbers from
     * getMinGroupAdmins and getMaxGroupAdmins must be shown by other code. The Some/All pairs let
     * a caller tell a partial rejection from a full one.
     */
    public abstract String getViolateGroupMaxAdminsLimitationPrompt();
    public abstract String getViolateGroupMinAdminsLimitationPrompt();
    public abstract String getSomeUsersAlreadyAreGroupAdminPrompt();
    public abstract String getAllUsersAlreadyAreGroupAdminPrompt();
    public abstract String getSomeUsersAlreadyAreGroupMemberPrompt();
    public abstract String getAllUsersAlreadyAreGroupMemberPrompt();
    public abstract String getSomeUsersAlreadyAreOrganizationMembersPrompt();
    public abstract String getAllUsersAlreadyAreOrganizationMembersPrompt();
    
    //the user selected for adding organization not valid for organization control
    public abstract String getSomeUsersAlreadyBelongToOtherOrganizationsPrompt();
    
    //the user selected for adding organization not valid for organization control
    public abstract String getAllUsersAlreadyBelongToOtherOrganizationsPrompt();
    
    //the destination appSystem can not be itself in moving the resource
    public abstract String getDestAppSystemCanNotBeSrcAppSystemInMovingResource();
    
  //you have granted some perms to user but its classes are not complete
    public abstract String geUserHasPermissionYouGranted();
    
  //you have granted some perms to group but its classes are not complete
    public abstract String geGroupHasPermissionYouGranted();
    
  //you have granted some perms to organization but its classes are not complete
    public abstract String geOrganizationHasPermissionYouGranted();
    /**
     * The grant and remove results form a three-by-three grid over user, group and organization:
     * succeed in granting, succeed in removing and not succeed in removing, nine getters in all.
     * There is no failure text for granting.
     */
    public abstract String getSucceedInGrantingUserPermission();
    public abstract String getSucceedInGrantingGroupPermission();
    public abstract String getSucceedInGrantingOrganizationPermission();
    public abstract String getSucceedInRemovingUserPermission();
    public abstract String getSucceedInRemovingGroupPermission();
    public abstract String getSucceedInRemovingOrganizationPermission();
    public abstract String getNotSucceedInRemovingUserPermission();
    public abstract String getNotSucceedInRemovingGroupPermission();
    public abstract String getNotSucceedInRemovingOrganizationPermission();
    public abstract String getAtLeastOneUserHasAdminPermission();
    public abstract String getAtLeastOneGroupHasAdminPermission();
    
    public abstract String getNoRecord();
    
    //Log information
    public abstract String getLogType();
    /**
     * The log getters are captions for columns and filters only. This class records no operation
     * and reads no log.
     */
    public abstract String getLogTypeRelatedObjectInfo();
    public abstract String getOperationSet();
    public abstract String getOperation();
    public abstract String getOperationID();
    public abstract String getLogDate();
    public abstract String getOperationUser();
    public abstract String getOperationTime();
    public abstract String getOperationParam();
    public abstract String getOperationDesc();
    public abstract String getOperationDetail();
    public abstract String getAllUser();
    public abstract String getLogTotalCount();
    public abstract String getLogCountPerPage();
    
    /**
     * The Enable...Log getters number forty-seven: user 3, group 7, organization 12, app system 9,
     * resource 6, element 5 and permission setting 5. Each is a separate override, so adding one
     * logged operation adds one more abstract method.
     */
    public abstract String getEnableUserCreateLog();
    public abstract String getEnableUserDeleteLog();
    public abstract String getEnableUserModifyLog();
    
    public abstract String getEnableGroupCreateLog();
    public abstract String getEnableGroupDeleteLog();
    public abstract String getEnableGroupModifyLog();
    public abstract String getEnableGroupAdminAddLog();
    public abstract String getEnableGroupAdminRemoveLog();
    public abstract String getEnableGroupMemberAddLog();
    public abstract String getEnableGroupMemberRemoveLog();
    
    public abstract String getEnableTopOrgCreateLog();
    public abstract String getEnableTopOrgDeleteLog();
    public abstract String getEnableTopOrgLockLog();
    public abstract String getEnableTopOrgUnlockLog();
    public abstract String getEnableSubOrgCreateLog();
    public abstract String getEnableSubOrgDeleteLog();
    public abstract String getEnableSubOrgLockLog();
    public abstract String getEnableSubOrgUnlockLog();
    public abstract String getEnableOrgMemberAddLog();
    public abstract String getEnableOrgMemberRemoveLog();
    public abstract String getEnableOrgMemberTypeModifyLog();
    public abstract String getEnableOrgModifyLog();
    
    public abstract String getEnableTopAppSystemCreateLog();
    public abstract String getEnableTopAppSystemDeleteLog();
    public abstract String getEnableTopAppSystemLockLog();
    public abstract String getEnableTopAppSystemUnlockLog();
    public abstract String getEnableSubAppSystemCreateLog();
    public abstract String getEnableSubAppSystemDeleteLog();
    public abstract String getEnableSubAppSystemLockLog();
    public abstract String getEnableSubAppSystemUnlockLog();
    public abstract String getEnableAppSystemModifyLog();
    
    public abstract String getEnableResourceCreateLog();
    public abstract String getEnableResourceDeleteLog();
    public abstract String getEnableResourceLockLog();
    public abstract String getEnableResourceUnlockLog();
    public abstract String getEnableResourceModifyLog();
    public abstract String getEnableResourceMoveLog();
    
    public abstract String getEnableElementCreateLog();
    public abstract String getEnableElementDeleteLog();
    public abstract String getEnableElementLockLog();
    public abstract String getEnableElementUnlockLog();
    public abstract String getEnableElementModifyLog();
    
    public abstract String getEnableGlobalPermsSetLog();
    public abstract String getEnableOrgPermsSetLog();
    public abstract String getEnableAppSystemPermsSetLog();
    public abstract String getEnableResourcePermsSetLog();
    public abstract String getEnableElementPermsSetLog();
    
    /**
     * The seven LogSet getters match the seven Enable...Log groups above, one caption per group.
     */
    public abstract String getUserLogSet();
    public abstract String getGroupLogSet();
    public abstract String getOrgLogSet();
    public abstract String getAppLogSet();
    public abstract String getResLogSet();
    public abstract String getElemLogSet();
    public abstract String getAuthLogSet();
    
    /**
     * The Add3rdParty getters return captions only. This class loads no monitor class; the names
     * typed into the related forms are handled elsewhere.
     */
    public abstract String getAdd3rdPartyUserDeleteMonitor();
    public abstract String getAdd3rdPartyGroupDeleteMonitor();
    public abstract String getAdd3rdPartyTopOrgDeleteMonitor();
    public abstract String getAdd3rdPartySubOrgDeleteMonitor();
    public abstract String getAdd3rdPartySubOrgCreateMonitor();
    public abstract String getAdd3rdPartyExtendAttributeDeleteMonitor();
    
    public abstract String getAdd();
    public abstract String getAdded3rdPartyMonitors();
    public abstract String getClose();
    
    public abstract String getPersonalPermsObject();
    public abstract String getAuthObjectCount();
    public abstract String getAuthObjectCountPerPage();
    public abstract String getRelatedDeputy();
    public abstract String getAOID();
    public abstract String getAODesc();
    public abstract String getPermsSettings();
    
    public abstract String getGroupMinAdminMustBeInteger();
    public abstract String getGroupMaxAdminMustBeInteger();
    
    /**
     * getChangePasswordNotify1 and getChangePasswordNotify2 are two separate Strings. Nothing here
     * joins them or inserts any value between them.
     */
    public abstract String getChangePasswordNotify1();
    public abstract String getChangePasswordNotify2();
    
    public abstract String getOrganizationOutCode();
    
    //add for authorizable object behavior parameter value
    public abstract String getBehaviorParamManager();
    /**
     * The behavior parameter getters are captions for type, label, name, default value and value.
     * They carry no parameter data themselves.
     */
    public abstract String getBehaviorParamType();
    public abstract String getBehaviorParamLabel();
    public abstract String getBehaviorParamName();
    public abstract String getBehaviorParamDefaultValue();
    public abstract String getAddNewBehaviorParam();
    public abstract String getBehaviorParameterSetting();
    public abstract String getBehaviorParameterValue();
    public abstract String getModifyBehaviorParam();
    
    public abstract String getAuthorizableObject();
    public abstract String getAuthorizableBehavior();
    
  //the following group admins are more than the maximum group admin count limitation
  //When setting admin members, make sure they is not more than the maximum group admin count limitation.
    public abstract String getCurrentGroupAdminsBeyondMaxLimitationPrompt();
    
  //user login name 'XX' is not found.please correct it and try again!
    public abstract String getUserWithSpecifiedLoginNameNotFound();
    
  //Sorry, there is no group has label 'bus.out'.please correct it and try again!
    public abstract String getGroupWithSpecifiedLabelNotFound();
    
  //Sorry,there is no organization has label 'bu.out'.please correct it and try again!
    public abstract String getOrgWithSpecifiedLabelNotFound();
    
  //There is no permissions taker selected to see the perms information
    public abstract String getNoPermsTakerSelectedToRemove();
    
  //full screen display
    public abstract String getFullScreenDisplay();
    
  //Your Load Maintenance Package Has Already Expired!
    public abstract String getLicenseIsExpired();
    
  //Your Load Maintenance Package Is Illegal!
    public abstract String getLicenseIsNotValid();
    
    //The local machine is not licensed for using it.
    public abstract String getLocalMachineIsNotLicensed();
    
  //create log behavior type
    public abstract String getCreateNewLogType();
  // log behavior admin
    public abstract String getLogTypeMaintain();
  // log behavior id
    public abstract String getLogBehaviorID();
  // log behavior label
    public abstract String getLogBehaviorLabel();
  // log behavior description
    public abstract String getLogBehaviorDesc();
  // log behavior name
    public abstract String getLogBehaviorName();
  // creat new log operation
    public abstract String getCreateNewLogBehavior();
  //all the log Behavior
    public abstract String getAllLogBehavior();
  // 选择日志类型
    public abstract String getLogTypeBehavior();
  // 日志类型信息
    public abstract String getLogTypeBehaviorInfo();
  // 日志类型条件
    public abstract String getLogTypeCondition();
  // 日志类型对应的类名
    public abstract String getLogTypeRelatedClass();
  // log type id
    public abstract String getLogTypeID();
  // log type name
    public abstract String getLogTypeName();
  // log type description
    public abstract String getLogTypeDesc();
  //log type information
    public abstract String getLogTypeInfo();
  // 当前显示页数
    public abstract String getCurrentDisplayPageIndex();
  // the page
    public abstract String getPage();  
    public abstract String getResourceLinksTotalCount();
    
    /**
     * getThisUserBelongNoOrg and getThisUserBelongNoGroup are the empty-list texts for
     * getUserOrganizations and getUserGroups, by name. Which one is shown is decided by the
     * caller.
     */
    public abstract String getUserOrganizations();
    public abstract String getUserGroups();
    public abstract String getThisUserBelongNoOrg();
    public abstract String getThisUserBelongNoGroup();
    
    public abstract String getAllAOType();
    /**
     * The top and sub app system monitor settings each have three InCaseOf conditions (subs,
     * resources, modules) and an Add3rdParty caption, eight getters for the two levels.
     */
    public abstract String getTopAppSystemDeleteMonitorSettings();
    public abstract String getInCaseOfTopAppSystemHasSubs();
    public abstract String getInCaseOfTopAppSystemHasResources();
    public abstract String getInCaseOfTopAppSystemHasModules();
    public abstract String getAdd3rdPartyTopAppSystemDeleteMonitor();
    public abstract String getSubAppSystemDeleteMonitorSettings();
    public abstract String getInCaseOfSubAppSystemHasSubs();
    public abstract String getInCaseOfSubAppSystemHasResources();
    public abstract String getInCaseOfSubAppSystemHasModules();
    public abstract String getAdd3rdPartySubAppSystemDeleteMonitor();
    
    public abstract String getAutoRemoveOrgInnerGroupMembers();
    public abstract String getOrgInnerGroupHasMembersCanNotBeDeleted();
    public abstract String getOrgInnerGroupDeleteMonitorSettings();
    public abstract String getInCaseOfOrgInnerGroupHasMembers();
    public abstract String getAdd3rdPartyOrgInnerGroupDeleteMonitor();
    
    public abstract String getResourceDeleteMonitorSettings();
    public abstract String getInCaseOfResourceHasElements();
    public abstract String getInCaseOfResourceLinkedInModule();
    public abstract String getInCaseOfResourceLinkedInTTNode();
    public abstract String getAdd3rdPartyResourceDeleteMonitor();
    
    public abstract String getModuleHasResourceLinksCanNotBeDeleted();
    public abstract String getModuleDeleteMonitorSettings();
    public abstract String getInCaseOfModuleHasResourceLinks();
    public abstract String getAdd3rdPartyModuleDeleteMonitor();
    
    public abstract String getElementDeleteMonitorSettings();
    public abstract String getAdd3rdPartyElementDeleteMonitor();
    
    public abstract String getResourceLinkAddMonitorSettings();
    public abstract String getAdd3rdPartyResourceLinkAddMonitor();
    
    public abstract String getAdded3rdPartyListeners();
    public abstract String getAddRelated3rdPartyListener();
    
    /**
     * The ManagementOperationMonitorSettings captions are split into Global and Self variants by
     * name. Organizations and app systems have both; groups and users have only Global, and the
     * rest only Self.
     */
    public abstract String getUserGlobalManagementOperationMonitorSettings();
    public abstract String getGroupGlobalManagementOperationMonitorSettings();
    public abstract String getOrganizationGlobalManagementOperationMonitorSettings();
    public abstract String getOrganizationSelfManagementOperationMonitorSettings();
    public abstract String getOrgInnerGroupSelfManagementOperationMonitorSettings();
    public abstract String getAppSystemGlobalManagementOperationMonitorSettings();
    public abstract String getAppSystemSelfManagementOperationMonitorSettings();
    public abstract String getResourceSelfManagementOperationMonitorSettings();
    public abstract String getElementSelfManagementOperationMonitorSettings();
    public abstract String getModuleSelfManagementOperationMonitorSettings();
    
    public abstract String getForExample();
    public abstract String getPleaseInputClassNameFor3rdMonitorBeforeClickAdd();
    
    public abstract String getLoad();
    public abstract String getUnload();
    public abstract String getLoadExecutableClass();
    //you do not have permission to call the function
    public abstract String getNotHaveKindPerm();
    
    /**
     * The intrusion detection getters receive no time or count values, so the configured limits
     * must be shown next to them by other code.
     */
    public abstract String getIllegalAccountLockSet();
    public abstract String getEnableIntrusionDetection();
    public abstract String getIntrusionLimitTime();
    public abstract String getIntrusionLimitCount();
    public abstract String getIntruderLockTime();
    public abstract String getLoadExecutableClassToRun();
    
    public abstract String getDeletedOK();
//remove the deputy which the user does not have permission to
    public abstract String getRemoveDeputyForUserWithoutPermission();
//The resources in the directory come before the directory itself.
    public abstract String getRecursiveResourceGroupPermission();
//The resources in the directory come after the directory itself.
    public abstract String getResourceGroupPermission();
//If the menu is nested, its sub-menus come first, the menu itself must comes after its sub-menus.
    public abstract String getRecursiveModuleGroupPermission();
//The element in the menu comes first, then the menu.
    public abstract String getModuleGroupPermission();
//The functions on the resources come first, the resources takes after them.
    public abstract String getElementGroupPermission();
//The access permission after the logic 'And'.
    public abstract String getMultiPermission();
//The account is denied invalid ip 
    public abstract String getAccountDeniedThisIP();
//The corresponding group-based perms does not hold
    public abstract String getTransferGroupPermission();
//Add Search Condition
    public abstract String getAddSearchCondition();
//Remove Search Condition
    public abstract String getRemoveSearchCondition();
//Advanced Search
    public abstract String getAdvancedSearch();
//Revoke
    public abstract String getRevoke();
    public abstract String getRegistered();
    
    public abstract String getRemoteExceptionMessage(); // 远程操作异常错误信息
    public abstract String getIllegalArgumentMessage();// 非法参数的异常错误信息
    public abstract String getIllegalStateMessage();// 非法状态的异常错误信息
    /**
     * getUnknownExceptionMessage sits beside the remote, illegal-argument and illegal-state
     * message getters. None of the four receives the exception, so their text cannot include its
     * details.
     */
    public abstract String getUnknownExceptionMessage();
    public abstract String getSelectedOrganizationInnerGroups();

    /**
     * getImportUser, getUserSearch and getGroupSearch are captions only; no import or search takes
     * place in this class.
     */
    public abstract String getImportUser();
    public abstract String getUserSearch();
    public abstract String getGroupSearch();
//Password must be changed before   , remind before    days of change.
    public abstract String getPasswdExpiredAndChangeNotify();
//Session valid time = 
    public abstract String getSessionValidTime();
//Invalid session valid time! Must be valid integer value!
    public abstract String getSessionValidTimeMustInteger();
    public abstract String getOperationLog();
    public abstract String getSelectRangeToImportUser();// 选择导入用户的范围
    public abstract String getMustBePositiveInteger();// 根据用户设置的选项，要求输入必须是大于0的整数
    public abstract String getMustBePositiveLong();// 根据用户设置的选项，要求输入必须是大于0的long型数
    public abstract String getMustBeNonNegativeInteger();// 根据用户设置的选项，要求输入必须是大于等于0的整数
    public abstract String getMustBeNonNegativeLong();// 根据用户设置的选项，要求输入必须是大于等于0的long型数

    //roleManager
    public abstract String getRoleManager();
    
    //role
    public abstract String getRole();

    //导入新用户
    public abstract String getNeedImportUsers();//需要导入的用户如下：
    
    //TmplTree
    public abstract String getTmplTree();
    /**
     * The TmplTree getters split common and custom trees into parallel create and admin texts,
     * plus shared ID, Label, Name, Desc, Type and Structure captions.
     */
    public abstract String getCommonTmplTree();
    public abstract String getCustomTmplTree();
    public abstract String getCreateTmplTree();
    public abstract String getCreateCommonTmplTree();
    public abstract String getCreateCustomTmplTree();

    public abstract String getCommonTmplTreeAdmin();
    public abstract String getCustomTmplTreeAdmin();
    public abstract String getDisplayTmplTreeAdmin();
    
    public abstract String getTmplTreeID();
    public abstract String getTmplTreeLabel();
    public abstract String getTmplTreeName();
    public abstract String getTmplTreeDesc();
    public abstract String getTmplTreeType();
    public abstract String getBelongedAppSystemID();
    public abstract String getBelongedAppSystemLabel();
    public abstract String getTmplTreeStructure();
    
    public abstract String getEditTmplTreeInfo();
    public abstract String getEditTmplTreeStructure();
    
    /**
     * The clone texts offer cloning as a common or custom tree and updating as a common tree.
     * These are separate captions; this class copies no tree.
     */
    public abstract String getClone();
    public abstract String getCloneTmplTree();
    public abstract String getNewTmplTreeLabel();
    public abstract String getSelectCloneOperation();
    public abstract String getCloneAsCommonTmplTree();
    public abstract String getCloneAsCustomTmplTree();
    public abstract String getUpdateAsCommonTmplTree();
    
    public abstract String getTmplTreeProperty();
    public abstract String getNewTmplTreeProperty();
    public abstract String getSelectedForDisplay();


    //TTNode
    public abstract String getTTNode();
    /**
     * The TTNode getters mirror the TmplTree ones at node level. getAddSubNode and
     * getAddResourceLeaf pair with getSubNode and getResourceLeaf by name.
     */
    public abstract String getNodeID();
    public abstract String getNodeName();
    public abstract String getNodeDesc();
    public abstract String getBelongedTmplTreeLabel();
    public abstract String getParentNodeID();
    
    public abstract String getNewNodeProperty();
    public abstract String getEditNodeInfo();
    public abstract String getNodeProperty();

    public abstract String getAddSubNode();
    public abstract String getAddResourceLeaf();
    public abstract String getSubNode();
    public abstract String getResourceLeaf();

    /**
     * The No... getters here are empty-list texts for top app systems and for template trees,
     * common or custom. A caller picks the one that matches the empty list it shows.
     */
    public abstract String getSelectTopAppSystem();
    public abstract String getNoTopAppSystem();
    public abstract String getNoTmplTree();
    public abstract String getNoCommonTmplTree();
    public abstract String getNoCustomTmplTree();

    public abstract String getCleanUnaccessibleLeaf();

    public abstract String getImportAppSystemStructure();
    public abstract String getImportFromAppSystem();
    public abstract String getImportPrompt();
    public abstract String getImport();
    
    public abstract String getEditTmplTreeExtendProperty();
    public abstract String getEditTmplTreeRootNodeInfo();

    public abstract String getSelectedAsDefault();
    
    public abstract String getAppSystemDefaultTmplTreeAdmin();
    public abstract String getAppSystemDefaultTmplTreeAdminPrompt();
    public abstract String getServerUnknownExceptionPleaseCheck();
    
    /**
     * getSelf, getFinal and getView are short stand-alone words and, like every getter here, carry
     * no argument.
     */
    public abstract String getSelf();
    public abstract String getFinal();
    public abstract String getView();
    
    /**
     * Despite the name, this getter only returns a String; this class reads and writes no files.
     * It is the last abstract method, and one added after it is treated the same as one added
     * anywhere else.
     */
    public abstract String getUpdateLicenseFile();
}
