/*
 * Wires the app's object graph for Android components and background workers. A Builder takes the
 * required ApplicationModule, the private constructor runs initialize() to assign a chain of
 * Provider fields, and each public inject(...) overload fills one component's fields through
 * private get... methods that construct objects on the spot. Shared state sits behind DoubleCheck
 * providers: the encrypted data store, preferences, credentials repository, device and portal
 * APIs, local notification, geofence manager, device facade and four Boolean PublishSubjects. Any
 * get... path that calls get() on one of these receives the same instance for the lifetime of the
 * component. Everything else is rebuilt per call, so two calls to getApplicationWorkflowImpl()
 * yield two separate workflows. Because the get... methods read the memoized providers and the
 * stored applicationModule, they only work after initialize() has returned, which the constructor
 * guarantees.
 */
package de.lanvelix.pp.lebensretter.di;

import android.app.AlarmManager;
import android.location.Geocoder;

import androidx.work.Worker;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import de.lanvelix.pp.lebensretter.assignment.AssignmentActivity;
import de.lanvelix.pp.lebensretter.assignment.AssignmentActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.assignment.AssignmentPresenter_Factory;
import de.lanvelix.pp.lebensretter.assignment.AssignmentWorkflowImpl;
import de.lanvelix.pp.lebensretter.assignment.AssignmentWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.DistanceFormatter_Factory;
import de.lanvelix.pp.lebensretter.assignment.InquiryDetailsDtoFactory;
import de.lanvelix.pp.lebensretter.assignment.InquiryDetailsDtoFactory_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestActivity;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestFacadeImpl;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestInteractorImpl;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestPresenter;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestPresenter_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.AssignmentRequestViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.AcceptResponseConverter;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.AcceptResponseConverter_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.AssignmentRoleConverter_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.AssignmentStatusConverter_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.ControlCenterConverter_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.DestinationConverter;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.DestinationConverter_Factory;
import de.lanvelix.pp.lebensretter.assignment.assignment_request.converter.DestinationTypeConverter_Factory;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsFragment;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsInteractorImpl;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsPresenter;
import de.lanvelix.pp.lebensretter.assignment.details.AssignmentDetailsPresenter_Factory;
import de.lanvelix.pp.lebensretter.assignment.details.view_models.AssignmentDetailsViewModelConverter;
import de.lanvelix.pp.lebensretter.assignment.details.view_models.AssignmentDetailsViewModelImpl;
import de.lanvelix.pp.lebensretter.assignment.finishing_interactor.AssignmentFinishingInteractorImpl;
import de.lanvelix.pp.lebensretter.assignment.finishing_interactor.AssignmentFinishingInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardFragment;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardInteractorImpl;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardPresenter;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardPresenter_Factory;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardViewModelConverter;
import de.lanvelix.pp.lebensretter.assignment.id_card.AssignmentIdCardViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapFragment;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapInteractorImpl;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapPresenter;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapPresenter_Factory;
import de.lanvelix.pp.lebensretter.assignment.map.AssignmentMapViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.AttendanceActivity;
import de.lanvelix.pp.lebensretter.attendance.AttendanceActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.AttendanceContract;
import de.lanvelix.pp.lebensretter.attendance.AttendanceModule_ProvideAlarmManagerFactory;
import de.lanvelix.pp.lebensretter.attendance.AttendancePresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.CommunityWorkflowImpl;
import de.lanvelix.pp.lebensretter.attendance.community.details.CommunityPostFragment;
import de.lanvelix.pp.lebensretter.attendance.community.details.CommunityPostFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.community.details.CommunityPostPresenter;
import de.lanvelix.pp.lebensretter.attendance.community.details.CommunityPostPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostAttachmentItemViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostAudioContentViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostContentItemViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostImageContentViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostOutlineItemViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostQuoteContentViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostTextContentViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostVideoContentViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostViewModelConverter;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostViewModelConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.details.viewmodel.CommunityPostViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.imagezoom.ImageZoomActivity;
import de.lanvelix.pp.lebensretter.attendance.community.overview.CommunityFacadeImpl;
import de.lanvelix.pp.lebensretter.attendance.community.overview.CommunityOverviewFragment;
import de.lanvelix.pp.lebensretter.attendance.community.overview.CommunityOverviewFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.community.overview.CommunityOverviewPresenter;
import de.lanvelix.pp.lebensretter.attendance.community.overview.CommunityOverviewPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.community.overview.CommunityOverviewViewModelConverter;
import de.lanvelix.pp.lebensretter.attendance.community.overview.viewmodel.CommunityOverviewViewModelImpl;
import de.lanvelix.pp.lebensretter.attendance.community.video.VideoActivity;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsFragment;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsInteractorImpl;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsPresenter;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsViewModelConverter;
import de.lanvelix.pp.lebensretter.attendance.diagnostics.DiagnosticsViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.more.MoreFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.more.MoreFragment;
import de.lanvelix.pp.lebensretter.attendance.more.MoreFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.more.MorePresenter;
import de.lanvelix.pp.lebensretter.attendance.more.MorePresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.more.MoreWorkflowImpl;
import de.lanvelix.pp.lebensretter.attendance.more.MoreWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.more.feedback.FeedbackInteractorImpl;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewFragment;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewPresenter;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewWorkflowImpl;
import de.lanvelix.pp.lebensretter.attendance.overview.OverviewWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.settings.RingtonePlayer_Factory;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsFragment;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsPresenter;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsWorkflowImpl;
import de.lanvelix.pp.lebensretter.attendance.settings.SettingsWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.settings.SoundConverter_Factory;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusDaoImpl;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusDaoImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusFacadeImpl;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusFragment;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusPresenter;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.status.AttendanceStatusViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.status.PauseAlarmBroadcastReceiver;
import de.lanvelix.pp.lebensretter.attendance.status.PauseAlarmBroadcastReceiver_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.status.PauseAlarmManagerImpl;
import de.lanvelix.pp.lebensretter.attendance.status.PauseAlarmManagerImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.userdata.UserDataActivity;
import de.lanvelix.pp.lebensretter.attendance.userdata.UserDataActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.userdata.UserDataPresenter;
import de.lanvelix.pp.lebensretter.attendance.userdata.UserDataPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.userdata.UserDataViewModelConverter;
import de.lanvelix.pp.lebensretter.attendance.userdata.UserDataViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.attendance.userdata.changeemail.ChangeEmailActivity;
import de.lanvelix.pp.lebensretter.attendance.userdata.changeemail.ChangeEmailActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.userdata.changeemail.ChangeEmailPresenter;
import de.lanvelix.pp.lebensretter.attendance.userdata.changeemail.ChangeEmailPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepassword.ChangePasswordActivity;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepassword.ChangePasswordActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepassword.ChangePasswordPresenter;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepassword.ChangePasswordPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepin.ChangePinActivity;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepin.ChangePinActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepin.ChangePinPresenter;
import de.lanvelix.pp.lebensretter.attendance.userdata.changepin.ChangePinPresenter_Factory;
import de.lanvelix.pp.lebensretter.attendance.workflow.AttendanceWorkflowImpl;
import de.lanvelix.pp.lebensretter.attendance.workflow.AttendanceWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.authentication.login.AccountNotActivatedDialogFragment;
import de.lanvelix.pp.lebensretter.authentication.login.AccountNotActivatedDialogFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.authentication.login.LoginActivity;
import de.lanvelix.pp.lebensretter.authentication.login.LoginActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.authentication.login.LoginPresenter;
import de.lanvelix.pp.lebensretter.authentication.login.LoginPresenter_Factory;
import de.lanvelix.pp.lebensretter.authentication.login.LoginViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.authentication.pin.BiometricAuthManager;
import de.lanvelix.pp.lebensretter.authentication.pin.BiometricAuthManagerImpl;
import de.lanvelix.pp.lebensretter.authentication.pin.PinActivity;
import de.lanvelix.pp.lebensretter.authentication.pin.PinActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.authentication.pin.PinPresenter;
import de.lanvelix.pp.lebensretter.authentication.pin.PinPresenter_Factory;
import de.lanvelix.pp.lebensretter.authentication.pin.PinRequestManager;
import de.lanvelix.pp.lebensretter.authentication.pin.PinRequestManagerImpl;
import de.lanvelix.pp.lebensretter.authentication.workflow.AuthenticationWorkflowImpl;
import de.lanvelix.pp.lebensretter.authentication.workflow.AuthenticationWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.base.AbstractActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.client_api.DeviceApi;
import de.lanvelix.pp.lebensretter.client_api.PortalApi;
import de.lanvelix.pp.lebensretter.client_api.authorization.AuthorizationInterceptor_Factory;
import de.lanvelix.pp.lebensretter.client_api.authorization.UserAgentInterceptor_Factory;
import de.lanvelix.pp.lebensretter.client_api.authorization.UserLanguageInterceptor_Factory;
import de.lanvelix.pp.lebensretter.client_api.device.DeviceApiWrapperImpl;
import de.lanvelix.pp.lebensretter.client_api.device.DeviceApiWrapperImpl_Factory;
import de.lanvelix.pp.lebensretter.client_api.device.image.ControlCenterGlideUrlFactory;
import de.lanvelix.pp.lebensretter.client_api.device.image.ControlCenterGlideUrlFactory_Factory;
import de.lanvelix.pp.lebensretter.client_api.di.ClientApiModule_ProvideDeviceApiFactory;
import de.lanvelix.pp.lebensretter.client_api.di.ClientApiModule_ProvideOkHttpClientFactory;
import de.lanvelix.pp.lebensretter.client_api.di.ClientApiModule_ProvidePortalApiFactory;
import de.lanvelix.pp.lebensretter.client_api.di.ClientApiModule_ProvideRetrofitFactory;
import de.lanvelix.pp.lebensretter.client_api.error.ErrorHandlingInterceptor_Factory;
import de.lanvelix.pp.lebensretter.date.DateFormatter;
import de.lanvelix.pp.lebensretter.date.DateFormatterImpl_Factory;
import de.lanvelix.pp.lebensretter.date.DateModule_ProvideLocaleFactory;
import de.lanvelix.pp.lebensretter.device.DeviceFacade;
import de.lanvelix.pp.lebensretter.device.DeviceFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.device.DeviceInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.device.SoundToResourceConverter_Factory;
import de.lanvelix.pp.lebensretter.device.SoundToStringConverter;
import de.lanvelix.pp.lebensretter.device.SoundToStringConverter_Factory;
import de.lanvelix.pp.lebensretter.device.SoundToUriConverter;
import de.lanvelix.pp.lebensretter.device.SoundToUriConverter_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.EmergencyResponderProtocolWorkflow;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.EmergencyResponderProtocolWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.dialogs.edit.ProtocolEditDialogFragment;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.dialogs.edit.ProtocolEditDialogFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.dialogs.edit.ProtocolEditPresenter;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.dialogs.edit.ProtocolEditPresenter_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.dialogs.edit.ProtocolEditViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.dialogs.edit.ProtocolEditViewModelPopulator_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ExampleProtocolViewModelFactory_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolItemConverter_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListFragment;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListInteractorImpl;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListPresenter;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.ProtocolListPresenter_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_list.view_model.ProtocolListViewModelImpl;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentActivity;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentFacadeImpl;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentInteractorImpl;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentInteractorImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentPresenter;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentPresenter_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.ProtocolTreatmentViewModelImpl_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.OptionsStringCreator;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.ProtocolPageFragment;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.ProtocolPageFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.ProtocolPagePresenter;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.ProtocolPagePresenter_Factory;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.view_models.ProtocolPageViewModelImpl;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.view_models.ProtocolPageViewModelPopulator;
import de.lanvelix.pp.lebensretter.emergency_responder_protocol.protocol_treatment.protocol_page.view_models.SubjectPopulator_Factory;
import de.lanvelix.pp.lebensretter.encoding.Base64Encoder_Factory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideAuthenticationClientIdFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideAuthenticationClientSecretFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideAuthenticationScopeFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideDatabaseLoggingEnabledFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideDatabasePasswordFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideDeviceEndpointUrlFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideEndpointUrlFactory;
import de.lanvelix.pp.lebensretter.flavored.FlavoredModule_ProvideOverlayFactory;
import de.lanvelix.pp.lebensretter.flavored.overlay.ActivityOverlay;
import de.lanvelix.pp.lebensretter.flavored.overlay.NoOpOverlay;
import de.lanvelix.pp.lebensretter.flavored.overlay.NoOpOverlay_Factory;
import de.lanvelix.pp.lebensretter.geo_location.GeoLocationImpl;
import de.lanvelix.pp.lebensretter.geo_location.GeoLocationImpl_Factory;
import de.lanvelix.pp.lebensretter.geo_location.di.GeoLocationModule_ProvideFusedLocationProviderClientFactory;
import de.lanvelix.pp.lebensretter.geo_location.di.GeoLocationModule_ProvideGeocoderFactory;
import de.lanvelix.pp.lebensretter.geo_location.di.GeoLocationModule_ProvideGeofencingClientFactory;
import de.lanvelix.pp.lebensretter.geo_location.geofencing.GeofenceManager;
import de.lanvelix.pp.lebensretter.geo_location.geofencing.GeofenceManagerImpl_Factory;
import de.lanvelix.pp.lebensretter.geo_location.geofencing.GeofencingEventCreatorImpl;
import de.lanvelix.pp.lebensretter.geo_location.geofencing.service.GeofencingInteractor;
import de.lanvelix.pp.lebensretter.geo_location.geofencing.service.GeofencingService;
import de.lanvelix.pp.lebensretter.geo_location.geofencing.service.GeofencingService_MembersInjector;
import de.lanvelix.pp.lebensretter.geo_location.location.LocationManagerImpl;
import de.lanvelix.pp.lebensretter.geo_location.location.LocationManagerImpl_Factory;
import de.lanvelix.pp.lebensretter.geo_location.location.service.LocationUpdateForegroundService;
import de.lanvelix.pp.lebensretter.geo_location.location.service.LocationUpdateForegroundService_MembersInjector;
import de.lanvelix.pp.lebensretter.geo_location.location.service.LocationUpdateInteractor;
import de.lanvelix.pp.lebensretter.geo_location.location.service.LocationUpdateInteractor_Factory;
import de.lanvelix.pp.lebensretter.geo_location.model.LocationDtoConverter_Factory;
import de.lanvelix.pp.lebensretter.heartbeat.HeartbeatFacade;
import de.lanvelix.pp.lebensretter.heartbeat.HeartbeatFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.landing_page.LandingPageActivity;
import de.lanvelix.pp.lebensretter.landing_page.LandingPageActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.landing_page.LandingPageContract;
import de.lanvelix.pp.lebensretter.landing_page.LandingPagePresenter_Factory;
import de.lanvelix.pp.lebensretter.landing_page.PlayServicesCheckerImpl_Factory;
import de.lanvelix.pp.lebensretter.legal.LegalActivity;
import de.lanvelix.pp.lebensretter.legal.LegalActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.legal.LegalPresenter_Factory;
import de.lanvelix.pp.lebensretter.logging.LoggingFacade;
import de.lanvelix.pp.lebensretter.logging.LoggingFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.logging.LoggingModule_ProvideFirebaseAnalyticsFactory;
import de.lanvelix.pp.lebensretter.login_api.LoginApi;
import de.lanvelix.pp.lebensretter.login_api.LoginApiFacadeImpl;
import de.lanvelix.pp.lebensretter.login_api.LoginApiFacadeImpl_Factory;
import de.lanvelix.pp.lebensretter.login_api.LoginApiModule_ProvideLoginApiFactory;
import de.lanvelix.pp.lebensretter.login_api.LoginApiModule_ProvideOkHttpClientFactory;
import de.lanvelix.pp.lebensretter.login_api.LoginApiModule_ProvideRetrofitFactory;
import de.lanvelix.pp.lebensretter.login_api.TokenRefreshJobScheduler;
import de.lanvelix.pp.lebensretter.login_api.TokenRefreshJobScheduler_Factory;
import de.lanvelix.pp.lebensretter.metronom.MetronomSoundManager;
import de.lanvelix.pp.lebensretter.metronom.MetronomSoundManagerImpl_Factory;
import de.lanvelix.pp.lebensretter.network.NetworkManager;
import de.lanvelix.pp.lebensretter.network.NetworkManagerImpl_Factory;
import de.lanvelix.pp.lebensretter.notification.NotificationHandler;
import de.lanvelix.pp.lebensretter.notification.NotificationHandlerImpl_Factory;
import de.lanvelix.pp.lebensretter.notification.NotificationLoggingImpl_Factory;
import de.lanvelix.pp.lebensretter.notification.NotificationModule_ProvideAssignmentAcceptedPublishSubjectFactory;
import de.lanvelix.pp.lebensretter.notification.NotificationModule_ProvideAssignmentRequestClosePublishSubjectFactory;
import de.lanvelix.pp.lebensretter.notification.NotificationModule_ProvideAssignmentRequestPublishSubjectFactory;
import de.lanvelix.pp.lebensretter.notification.NotificationModule_ProvideFirebaseInstanceIdFactory;
import de.lanvelix.pp.lebensretter.notification.NotificationModule_ProvidePauseEndedPublishSubjectFactory;
import de.lanvelix.pp.lebensretter.notification.NotificationModule_ProvideRingtoneResetDelayFactory;
import de.lanvelix.pp.lebensretter.notification.firebase.MessagingService;
import de.lanvelix.pp.lebensretter.notification.firebase.MessagingService_MembersInjector;
import de.lanvelix.pp.lebensretter.notification.firebase.PushTokenService;
import de.lanvelix.pp.lebensretter.notification.firebase.PushTokenService_MembersInjector;
import de.lanvelix.pp.lebensretter.notification.firebase.PushTokenSyncFacadeImpl;
import de.lanvelix.pp.lebensretter.notification.local_notification.ApplicationStatusImpl_Factory;
import de.lanvelix.pp.lebensretter.notification.local_notification.FileHandlerImpl;
import de.lanvelix.pp.lebensretter.notification.local_notification.FileHandlerImpl_Factory;
import de.lanvelix.pp.lebensretter.notification.local_notification.LocalNotification;
import de.lanvelix.pp.lebensretter.notification.local_notification.LocalNotificationImpl_Factory;
import de.lanvelix.pp.lebensretter.notification.local_notification.NotificationSoundManager;
import de.lanvelix.pp.lebensretter.notification.local_notification.NotificationSoundManagerImpl_Factory;
import de.lanvelix.pp.lebensretter.parent.ParentApplication;
import de.lanvelix.pp.lebensretter.parent.ParentApplication_MembersInjector;
import de.lanvelix.pp.lebensretter.preferences.Preferences;
import de.lanvelix.pp.lebensretter.preferences.PreferencesImpl_Factory;
import de.lanvelix.pp.lebensretter.preferences.PreferencesModule_ProvideGsonFactory;
import de.lanvelix.pp.lebensretter.preferences.PreferencesModule_ProvideSharedPreferencesFactory;
import de.lanvelix.pp.lebensretter.repository.DatabaseResetManager;
import de.lanvelix.pp.lebensretter.repository.DatabaseResetManager_Factory;
import de.lanvelix.pp.lebensretter.repository.DatabaseTestManager;
import de.lanvelix.pp.lebensretter.repository.DatabaseTestManager_Factory;
import de.lanvelix.pp.lebensretter.repository.RepositoryModule_ProvideConfigurationFactory;
import de.lanvelix.pp.lebensretter.repository.RepositoryModule_ProvideDataStoreFactory;
import de.lanvelix.pp.lebensretter.repository.RepositoryModule_ProvideEntityCacheFactory;
import de.lanvelix.pp.lebensretter.repository.RepositoryModule_ProvideEntityDataStoreFactory;
import de.lanvelix.pp.lebensretter.repository.RepositoryModule_ProvideLoggingListenerFactory;
import de.lanvelix.pp.lebensretter.repository.RepositoryModule_ProvideSqlCipherDataSourceFactory;
import de.lanvelix.pp.lebensretter.repository.assignment.AssignmentDaoImpl;
import de.lanvelix.pp.lebensretter.repository.assignment.AssignmentDaoImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.assignment.AssignmentRepositoryImpl;
import de.lanvelix.pp.lebensretter.repository.assignment.AssignmentRepositoryImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.assignment_request.AssignmentRequestDaoImpl;
import de.lanvelix.pp.lebensretter.repository.assignment_request.AssignmentRequestDaoImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.assignment_request.AssignmentRequestRepositoryImpl;
import de.lanvelix.pp.lebensretter.repository.assignment_request.AssignmentRequestRepositoryImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.community.CommunityRepositoryImpl;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostAttachmentConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostContentConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostConverter;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostMediaContentConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostOutlineConverter;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostQuoteContentConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.community.converter.CommunityPostTextContentConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.credentials.CredentialsDao_Factory;
import de.lanvelix.pp.lebensretter.repository.credentials.CredentialsEncoder_Factory;
import de.lanvelix.pp.lebensretter.repository.credentials.CredentialsRepository;
import de.lanvelix.pp.lebensretter.repository.credentials.CredentialsRepositoryImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.device.DeviceDaoImpl;
import de.lanvelix.pp.lebensretter.repository.device.DeviceDaoImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.device.DeviceRepositoryImpl;
import de.lanvelix.pp.lebensretter.repository.device.DeviceRepositoryImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.device.PushTokenSourceImpl;
import de.lanvelix.pp.lebensretter.repository.device.PushTokenSourceImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.protocol.ProtocolDao;
import de.lanvelix.pp.lebensretter.repository.protocol.ProtocolDao_Factory;
import de.lanvelix.pp.lebensretter.repository.protocol.ProtocolRepositoryImpl;
import de.lanvelix.pp.lebensretter.repository.protocol.ProtocolRepositoryImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.OpenProtocolsConverter;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.OpenProtocolsConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.ProtocolAreaConverter;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.ProtocolQuestionConverter;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.ProtocolResponseConverter;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.ProtocolResponseConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.ProtocolSubjectConverter;
import de.lanvelix.pp.lebensretter.repository.protocol.converter.ProtocolTypeConverter_Factory;
import de.lanvelix.pp.lebensretter.repository.user.UserDaoImpl;
import de.lanvelix.pp.lebensretter.repository.user.UserDaoImpl_Factory;
import de.lanvelix.pp.lebensretter.repository.user.UserRepositoryImpl;
import de.lanvelix.pp.lebensretter.repository.user.UserRepositoryImpl_Factory;
import de.lanvelix.pp.lebensretter.rx.RxModule_ProvideCompositeDisposableFactory;
import de.lanvelix.pp.lebensretter.rx.SchedulerProviderImpl_Factory;
import de.lanvelix.pp.lebensretter.security.KeyStoreWrapperImpl_Factory;
import de.lanvelix.pp.lebensretter.security.PasswordProvider_Factory;
import de.lanvelix.pp.lebensretter.security.SecurityModule_ProvidePasswordStorageFactory;
import de.lanvelix.pp.lebensretter.security.WebTokenParserImpl_Factory;
import de.lanvelix.pp.lebensretter.webview.CustomWebViewClient_Factory;
import de.lanvelix.pp.lebensretter.webview.IntentHelper_Factory;
import de.lanvelix.pp.lebensretter.webview.WebViewContract;
import de.lanvelix.pp.lebensretter.webview.WebViewFragment;
import de.lanvelix.pp.lebensretter.webview.WebViewFragment_MembersInjector;
import de.lanvelix.pp.lebensretter.webview.WebViewPresenter_Factory;
import de.lanvelix.pp.lebensretter.webview.cache.OfflineWebsiteCacheImpl;
import de.lanvelix.pp.lebensretter.webview.cache.OfflineWebsiteCacheImpl_Factory;
import de.lanvelix.pp.lebensretter.webview.cache.WebsiteDownloader_Factory;
import de.lanvelix.pp.lebensretter.workflow.ApplicationWorkflowImpl;
import de.lanvelix.pp.lebensretter.workflow.ApplicationWorkflowImpl_Factory;
import de.lanvelix.pp.lebensretter.workflow.NotificationIntentCreatorImpl_Factory;
import de.lanvelix.pp.lebensretter.workflow.OnBootBroadcastReceiver;
import de.lanvelix.pp.lebensretter.workflow.OnBootBroadcastReceiver_MembersInjector;
import de.lanvelix.pp.lebensretter.workflow.splash.SplashActivity;
import de.lanvelix.pp.lebensretter.workflow.splash.SplashActivity_MembersInjector;
import de.lanvelix.pp.lebensretter.workflow.splash.SplashPresenter;
import de.lanvelix.pp.lebensretter.workflow.splash.SplashPresenter_Factory;
import de.lanvelix.pp.lebensretter.workmanager.ChildWorkerFactory;
import de.lanvelix.pp.lebensretter.workmanager.HeartbeatSyncWorker;
import de.lanvelix.pp.lebensretter.workmanager.HeartbeatSyncWorker_Factory_Factory;
import de.lanvelix.pp.lebensretter.workmanager.MobileRetterWorkManagerFactory;
import de.lanvelix.pp.lebensretter.workmanager.PushTokenSyncWorker;
import de.lanvelix.pp.lebensretter.workmanager.PushTokenSyncWorker_Factory_Factory;
import de.lanvelix.pp.lebensretter.workmanager.TokenRefreshWorker;
import de.lanvelix.pp.lebensretter.workmanager.TokenRefreshWorker_Factory_Factory;

import io.reactivex.subjects.PublishSubject;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component built only through Builder; every graph object not held in a DoubleCheck field is
 * created anew for each injection, so no state passes between screens except through the memoized
 * providers declared below.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Plain factory read only inside initialize(), where it feeds locationManagerImplProvider; the
   * injection paths build their wrappers through getDeviceApiWrapperImpl() instead and never touch
   * this field.
   */
  private DeviceApiWrapperImpl_Factory deviceApiWrapperImplProvider;

  /**
   * Raw geofence manager factory; it is wrapped into provideGeofenceManagerProvider, and that
   * memoized wrapper is the one the rest of the class reads, so this field only matters during
   * initialize().
   */
  private GeofenceManagerImpl_Factory geofenceManagerImplProvider;

  /**
   * Value for the HeartbeatSyncWorker key in the worker map built by
   * getMapOfClassOfAndProviderOfChildWorkerFactory().
   */
  private HeartbeatSyncWorker_Factory_Factory heartbeatSyncWorkerFactoryProvider;

  /**
   * Value for the TokenRefreshWorker key in the same worker map; it depends on the unmemoized
   * login facade provider.
   */
  private TokenRefreshWorker_Factory_Factory tokenRefreshWorkerFactoryProvider;

  /**
   * Value for the PushTokenSyncWorker key in the worker map; it depends on the memoized device
   * facade provider.
   */
  private PushTokenSyncWorker_Factory_Factory pushTokenSyncWorkerFactoryProvider;

  /**
   * Read only by the heartbeat worker factory; not memoized, so each use goes back through
   * GeoLocationImpl_Factory while sharing the memoized geofence manager.
   */
  private GeoLocationImpl_Factory geoLocationImplProvider;

  /**
   * Memoized, so the one NoOpOverlay instance is what getActivityOverlay() passes to
   * FlavoredModule for every activity.
   */
  private Provider<NoOpOverlay> noOpOverlayProvider;

  /**
   * Reads the memoized Preferences and is the sole input of provideDatabasePasswordProvider, which
   * puts the preference-backed password on the database open path.
   */
  private PasswordProvider_Factory passwordProvider;

  /**
   * Unmemoized location manager factory shared as an input by geofenceManagerImplProvider and
   * geoLocationImplProvider during initialize().
   */
  private LocationManagerImpl_Factory locationManagerImplProvider;

  /**
   * Builds notification intents from the context and the assignment request facade; its only
   * reader is localNotificationImplProvider.
   */
  private NotificationIntentCreatorImpl_Factory notificationIntentCreatorImplProvider;

  /**
   * Unmemoized local notification factory; only its DoubleCheck wrapper,
   * provideLocalNotificationProvider, is read outside initialize().
   */
  private LocalNotificationImpl_Factory localNotificationImplProvider;

  /**
   * Raw credentials repository factory combining the credentials DAO and encoder; wrapped into the
   * memoized provideCredentialsRepositoryProvider.
   */
  private CredentialsRepositoryImpl_Factory credentialsRepositoryImplProvider;

  /**
   * Encoder factory built on a Base64 encoder factory; used only by
   * credentialsRepositoryImplProvider.
   */
  private CredentialsEncoder_Factory credentialsEncoderProvider;

  /**
   * Interactor factory over the unmemoized device repository provider; used only to build
   * deviceFacadeImplProvider.
   */
  private DeviceInteractorImpl_Factory deviceInteractorImplProvider;

  /**
   * Not wrapped in DoubleCheck, so each request for a login facade from the interceptors or the
   * token refresh worker factory goes back through its factory.
   */
  private LoginApiFacadeImpl_Factory loginApiFacadeImplProvider;

  /**
   * Authorization interceptor factory; one of the inputs of the client API's OkHttp client, built
   * from the login facade, credentials and preferences providers.
   */
  private AuthorizationInterceptor_Factory authorizationInterceptorProvider;

  /**
   * Device repository factory; not memoized, so the device interactor and the device facade each
   * request their own repository from it.
   */
  private DeviceRepositoryImpl_Factory deviceRepositoryImplProvider;

  /**
   * DAO factory over the single memoized data store.
   */
  private DeviceDaoImpl_Factory deviceDaoImplProvider;

  /**
   * Push token source factory over the memoized FirebaseInstanceId provider.
   */
  private PushTokenSourceImpl_Factory pushTokenSourceImplProvider;

  /**
   * Token refresh scheduler factory built from the context; an input to
   * loginApiFacadeImplProvider.
   */
  private TokenRefreshJobScheduler_Factory tokenRefreshJobSchedulerProvider;

  /**
   * Converter factory from the context; in the Provider graph it is read only by
   * localNotificationImplProvider.
   */
  private SoundToUriConverter_Factory soundToUriConverterProvider;

  /**
   * Assignment repository factory over the assignment DAO factory; used by
   * deviceApiWrapperImplProvider.
   */
  private AssignmentRepositoryImpl_Factory assignmentRepositoryImplProvider;

  /**
   * Assignment DAO factory reading the memoized data store.
   */
  private AssignmentDaoImpl_Factory assignmentDaoImplProvider;

  /**
   * User DAO factory reading the memoized data store; an input to loginApiFacadeImplProvider.
   */
  private UserDaoImpl_Factory userDaoImplProvider;

  /**
   * Credentials DAO factory reading the memoized data store.
   */
  private CredentialsDao_Factory credentialsDaoProvider;

  /**
   * Error handling interceptor factory with the same three inputs as the authorization
   * interceptor; it is added to the client API's OkHttp client.
   */
  private ErrorHandlingInterceptor_Factory errorHandlingInterceptorProvider;

  /**
   * Raw metronome factory; only its memoized wrapper below is read elsewhere.
   */
  private MetronomSoundManagerImpl_Factory metronomSoundManagerImplProvider;

  /**
   * Memoized, so AssignmentWorkflowImpl and AssignmentIdCardPresenter receive the same metronome
   * sound manager.
   */
  private Provider<MetronomSoundManager> provideMetronomSoundManagerProvider;

  /**
   * Fused location client factory from the context; read by locationManagerImplProvider.
   */
  private GeoLocationModule_ProvideFusedLocationProviderClientFactory provideFusedLocationProviderClientProvider;

  /**
   * Read only when building notificationIntentCreatorImplProvider;
   * getAssignmentRequestFacadeImpl() creates its own facade for the injection paths.
   */
  private AssignmentRequestFacadeImpl_Factory assignmentRequestFacadeImplProvider;

  /**
   * Geocoder factory from the context; read by locationManagerImplProvider.
   */
  private GeoLocationModule_ProvideGeocoderFactory provideGeocoderProvider;

  /**
   * Memoized subject shared by the assignment request interactor, the overview presenter and the
   * notification handler.
   */
  private Provider<PublishSubject<Boolean>> provideAssignmentRequestPublishSubjectProvider;

  /**
   * Memoized subject shared by the assignment request interactor and the overview presenter.
   */
  private Provider<PublishSubject<Boolean>> provideAssignmentAcceptedPublishSubjectProvider;

  /**
   * Memoized subject shared by the assignment request presenter, the overview presenter and the
   * notification handler.
   */
  private Provider<PublishSubject<Boolean>> provideAssignmentRequestClosePublishSubjectProvider;

  /**
   * Memoized subject shared by the overview presenter and the notification handler.
   */
  private Provider<PublishSubject<Boolean>> providePauseEndedPublishSubjectProvider;

  /**
   * The one ReactiveEntityStore per component; every DAO factory and get...Dao method in this
   * class reads it, so they all work on the same encrypted store.
   */
  private Provider<ReactiveEntityStore<Persistable>> provideDataStoreProvider;

  /**
   * Reset manager factory handed to the SQLCipher data source; getDatabaseResetManager() builds
   * separate instances for the test manager.
   */
  private DatabaseResetManager_Factory databaseResetManagerProvider;

  /**
   * Root of the Provider graph; most factories in initialize() take it, so it is assigned first.
   */
  private ApplicationModule_ProvideContextFactory provideContextProvider;

  /**
   * Client API OkHttp factory combining four interceptors with the context; it is not memoized.
   */
  private ClientApiModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  /**
   * Not memoized, so the DeviceApi and PortalApi singletons are each built from their own call to
   * this Retrofit factory.
   */
  private ClientApiModule_ProvideRetrofitFactory clientApiRetrofitProvider;

  /**
   * Data source factory that opens the database with the derived password.
   */
  private RepositoryModule_ProvideSqlCipherDataSourceFactory provideSqlCipherDataSourceProvider;

  /**
   * Password factory reached from Preferences via passwordProvider.
   */
  private FlavoredModule_ProvideDatabasePasswordFactory provideDatabasePasswordProvider;

  /**
   * Entity data store factory over the configuration; wrapped by the memoized data store provider.
   */
  private RepositoryModule_ProvideEntityDataStoreFactory provideEntityDataStoreProvider;

  /**
   * Configuration factory combining the data source, an entity cache and a logging listener.
   */
  private RepositoryModule_ProvideConfigurationFactory provideConfigurationProvider;

  /**
   * Memoized DeviceApi used by the device, assignment, protocol, feedback and community paths.
   */
  private Provider<DeviceApi> provideDeviceApiProvider;

  /**
   * Preferences factory over the key store wrapper and the shared preferences factory.
   */
  private PreferencesImpl_Factory preferencesImplProvider;

  /**
   * Shared preferences factory from the context.
   */
  private PreferencesModule_ProvideSharedPreferencesFactory provideSharedPreferencesProvider;

  /**
   * Key store wrapper factory built on the password storage factory.
   */
  private KeyStoreWrapperImpl_Factory keyStoreWrapperImplProvider;

  /**
   * Password storage factory from the context; the start of the preferences chain.
   */
  private SecurityModule_ProvidePasswordStorageFactory providePasswordStorageProvider;

  /**
   * Memoized Preferences; the same instance reaches interceptors, the local notification,
   * presenters and the database password chain.
   */
  private Provider<Preferences> providePreferencesProvider;

  /**
   * Memoized credentials repository; the most widely read singleton here, shared by interceptors,
   * repositories, presenters and services.
   */
  private Provider<CredentialsRepository> provideCredentialsRepositoryProvider;

  /**
   * Copied from the builder in initialize(); each get... method passes it to proxyProvideContext,
   * so the context is fetched from the module at every call.
   */
  private ApplicationModule applicationModule;

  /**
   * Memoized local notification reaching the application, services, receivers, presenters and
   * workflows as one instance.
   */
  private Provider<LocalNotification> provideLocalNotificationProvider;

  /**
   * Login API factory over the login Retrofit factory.
   */
  private LoginApiModule_ProvideLoginApiFactory provideLoginApiProvider;

  /**
   * Client id factory read from the context.
   */
  private FlavoredModule_ProvideAuthenticationClientIdFactory provideAuthenticationClientIdProvider;

  /**
   * Client secret factory read from the context.
   */
  private FlavoredModule_ProvideAuthenticationClientSecretFactory provideAuthenticationClientSecretProvider;

  /**
   * Scope factory read from the context.
   */
  private FlavoredModule_ProvideAuthenticationScopeFactory provideAuthenticationScopeProvider;

  /**
   * Memoized geofence manager; getGeoLocationImpl() and GeofencingInteractor read this same
   * instance.
   */
  private Provider<GeofenceManager> provideGeofenceManagerProvider;

  /**
   * Geofencing client factory from the context.
   */
  private GeoLocationModule_ProvideGeofencingClientFactory provideGeofencingClientProvider;

  /**
   * Device endpoint URL factory from the context; used as the base of the client API Retrofit.
   */
  private FlavoredModule_ProvideDeviceEndpointUrlFactory provideDeviceEndpointUrlProvider;

  /**
   * Memoized FirebaseInstanceId shared by push token sources and PushTokenService.
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  /**
   * Login Retrofit factory, separate from the client API one and built with its own OkHttp client.
   */
  private LoginApiModule_ProvideRetrofitFactory loginApiRetrofitProvider;

  /**
   * Memoized Gson shared by both Retrofit factories and getAuthenticationRetrofitRetrofit().
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Authentication endpoint URL factory from the context; base of the login Retrofit.
   */
  private FlavoredModule_ProvideEndpointUrlFactory provideEndpointUrlProvider;

  /**
   * Memoized PortalApi read by getUserRepositoryImpl().
   */
  private Provider<PortalApi> providePortalApiProvider;

  /**
   * Memoized device facade; the same instance reaches the local notification, location code,
   * workers and presenters.
   */
  private Provider<DeviceFacade> provideDeviceFacadeProvider;

  /**
   * Raw device facade factory wrapped by provideDeviceFacadeProvider.
   */
  private DeviceFacadeImpl_Factory deviceFacadeImplProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked
   * applicationModule before initialize() reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: set applicationModule on the returned builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the Provider fields in dependency order: each create(...) call receives fields
   * assigned on earlier lines, so moving an assignment below its first reader would hand a
   * still-null field to that factory. The raw (Provider) casts drop the generic type of the passed
   * factory so it fits the parameter; they are unchecked, hence the suppressed warnings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must come first; nearly every factory below takes this context provider.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    this.providePasswordStorageProvider = SecurityModule_ProvidePasswordStorageFactory.create(provideContextProvider);
    this.keyStoreWrapperImplProvider = KeyStoreWrapperImpl_Factory.create(providePasswordStorageProvider);
    this.provideSharedPreferencesProvider = PreferencesModule_ProvideSharedPreferencesFactory.create(provideContextProvider);
    // Preferences depend on the key store wrapper, so the storage, wrapper and shared preferences
    // factories above must already exist.
    this.preferencesImplProvider = PreferencesImpl_Factory.create((Provider) keyStoreWrapperImplProvider, provideSharedPreferencesProvider);
    // Memoized here because the database password, interceptors and local notification all read
    // Preferences and must see the same object.
    this.providePreferencesProvider = DoubleCheck.provider(preferencesImplProvider);
    this.passwordProvider = PasswordProvider_Factory.create(providePreferencesProvider);
    // The database password is derived from the memoized Preferences through passwordProvider, so
    // the database cannot open without the preferences chain.
    this.provideDatabasePasswordProvider = FlavoredModule_ProvideDatabasePasswordFactory.create(passwordProvider);
    this.databaseResetManagerProvider = DatabaseResetManager_Factory.create(provideContextProvider);
    // The logging flag comes from a FlavoredModule factory that takes no module instance, which is
    // why the builder never needs to store a FlavoredModule.
    this.provideSqlCipherDataSourceProvider = RepositoryModule_ProvideSqlCipherDataSourceFactory.create(provideContextProvider, provideDatabasePasswordProvider, FlavoredModule_ProvideDatabaseLoggingEnabledFactory.create(), databaseResetManagerProvider);
    this.provideConfigurationProvider = RepositoryModule_ProvideConfigurationFactory.create(provideSqlCipherDataSourceProvider, RepositoryModule_ProvideEntityCacheFactory.create(), RepositoryModule_ProvideLoggingListenerFactory.create());
    this.provideEntityDataStoreProvider = RepositoryModule_ProvideEntityDataStoreFactory.create(provideConfigurationProvider);
    // One store per component: every DAO factory below reads this memoized provider, so they all
    // share one entity store.
    this.provideDataStoreProvider = DoubleCheck.provider(RepositoryModule_ProvideDataStoreFactory.create(provideEntityDataStoreProvider));
    this.deviceDaoImplProvider = DeviceDaoImpl_Factory.create(provideDataStoreProvider);
    this.provideDeviceEndpointUrlProvider = FlavoredModule_ProvideDeviceEndpointUrlFactory.create(provideContextProvider);
    this.provideEndpointUrlProvider = FlavoredModule_ProvideEndpointUrlFactory.create(provideContextProvider);
    // Gson must exist before either Retrofit factory, since both receive it.
    this.provideGsonProvider = DoubleCheck.provider(PreferencesModule_ProvideGsonFactory.create());
    // The login Retrofit gets its own argument-free OkHttp factory, so none of the interceptors
    // created below are added to the login calls.
    this.loginApiRetrofitProvider = LoginApiModule_ProvideRetrofitFactory.create(provideEndpointUrlProvider, LoginApiModule_ProvideOkHttpClientFactory.create(), provideGsonProvider);
    this.provideLoginApiProvider = LoginApiModule_ProvideLoginApiFactory.create(loginApiRetrofitProvider);
    this.provideAuthenticationClientIdProvider = FlavoredModule_ProvideAuthenticationClientIdFactory.create(provideContextProvider);
    this.provideAuthenticationClientSecretProvider = FlavoredModule_ProvideAuthenticationClientSecretFactory.create(provideContextProvider);
    this.provideAuthenticationScopeProvider = FlavoredModule_ProvideAuthenticationScopeFactory.create(provideContextProvider);
    this.credentialsDaoProvider = CredentialsDao_Factory.create(provideDataStoreProvider);
    this.credentialsEncoderProvider = CredentialsEncoder_Factory.create(Base64Encoder_Factory.create());
    this.credentialsRepositoryImplProvider = CredentialsRepositoryImpl_Factory.create(credentialsDaoProvider, credentialsEncoderProvider);
    // Memoized before the login facade and interceptors, which all take it.
    this.provideCredentialsRepositoryProvider = DoubleCheck.provider(credentialsRepositoryImplProvider);
    this.userDaoImplProvider = UserDaoImpl_Factory.create(provideDataStoreProvider);
    this.tokenRefreshJobSchedulerProvider = TokenRefreshJobScheduler_Factory.create(provideContextProvider);
    // The login facade combines the login API, the three flavored strings, a Base64 encoder,
    // credentials, the user DAO, a token parser and the refresh scheduler; its own provider is not
    // memoized.
    this.loginApiFacadeImplProvider = LoginApiFacadeImpl_Factory.create(provideLoginApiProvider, provideAuthenticationClientIdProvider, provideAuthenticationClientSecretProvider, provideAuthenticationScopeProvider, Base64Encoder_Factory.create(), provideCredentialsRepositoryProvider, (Provider) userDaoImplProvider, (Provider) WebTokenParserImpl_Factory.create(), tokenRefreshJobSchedulerProvider);
    // The interceptor receives the login facade as a provider rather than an instance, so no
    // facade is built while this provider is being assigned.
    this.authorizationInterceptorProvider = AuthorizationInterceptor_Factory.create((Provider) loginApiFacadeImplProvider, provideCredentialsRepositoryProvider, providePreferencesProvider);
    this.errorHandlingInterceptorProvider = ErrorHandlingInterceptor_Factory.create((Provider) loginApiFacadeImplProvider, provideCredentialsRepositoryProvider, providePreferencesProvider);
    // Client API OkHttp factory combining the authorization, user-agent, error handling and
    // user-language interceptors with the context.
    this.provideOkHttpClientProvider = ClientApiModule_ProvideOkHttpClientFactory.create(authorizationInterceptorProvider, UserAgentInterceptor_Factory.create(), errorHandlingInterceptorProvider, UserLanguageInterceptor_Factory.create(), provideContextProvider);
    // The client API Retrofit uses the device endpoint URL, unlike the login Retrofit, which uses
    // the authentication endpoint.
    this.clientApiRetrofitProvider = ClientApiModule_ProvideRetrofitFactory.create(provideDeviceEndpointUrlProvider, provideOkHttpClientProvider, provideGsonProvider);
    // Memoized, so the client API Retrofit is built once for DeviceApi however many consumers ask.
    this.provideDeviceApiProvider = DoubleCheck.provider(ClientApiModule_ProvideDeviceApiFactory.create(clientApiRetrofitProvider));
    this.provideFirebaseInstanceIdProvider = DoubleCheck.provider(NotificationModule_ProvideFirebaseInstanceIdFactory.create());
    this.pushTokenSourceImplProvider = PushTokenSourceImpl_Factory.create(provideFirebaseInstanceIdProvider);
    // Repository over the DAO, DeviceApi, credentials, push token source and context; its raw
    // provider is passed to both the interactor and the facade below.
    this.deviceRepositoryImplProvider = DeviceRepositoryImpl_Factory.create((Provider) deviceDaoImplProvider, provideDeviceApiProvider, provideCredentialsRepositoryProvider, (Provider) pushTokenSourceImplProvider, provideContextProvider);
    this.deviceInteractorImplProvider = DeviceInteractorImpl_Factory.create((Provider) deviceRepositoryImplProvider);
    this.deviceFacadeImplProvider = DeviceFacadeImpl_Factory.create((Provider) deviceInteractorImplProvider, (Provider) deviceRepositoryImplProvider);
    // The facade is memoized, but its interactor and its repository argument each come from the
    // unmemoized repository factory, so they are separate DeviceRepositoryImpl objects.
    this.provideDeviceFacadeProvider = DoubleCheck.provider(deviceFacadeImplProvider);
    this.soundToUriConverterProvider = SoundToUriConverter_Factory.create(provideContextProvider);
    this.assignmentRequestFacadeImplProvider = AssignmentRequestFacadeImpl_Factory.create(provideContextProvider);
    this.notificationIntentCreatorImplProvider = NotificationIntentCreatorImpl_Factory.create(provideContextProvider, (Provider) assignmentRequestFacadeImplProvider);
    // Local notification inputs: the device facade, the sound URI converter, the intent creator,
    // preferences, a ringtone reset delay and an application status factory.
    this.localNotificationImplProvider = LocalNotificationImpl_Factory.create(provideContextProvider, provideDeviceFacadeProvider, soundToUriConverterProvider, (Provider) notificationIntentCreatorImplProvider, providePreferencesProvider, NotificationModule_ProvideRingtoneResetDelayFactory.create(), (Provider) ApplicationStatusImpl_Factory.create());
    // Memoized so that every injected consumer posts through the same local notification object.
    this.provideLocalNotificationProvider = DoubleCheck.provider(localNotificationImplProvider);
    // Stored after the providers; only the get... methods read it, and they run after
    // construction.
    this.applicationModule = builder.applicationModule;
    this.assignmentDaoImplProvider = AssignmentDaoImpl_Factory.create(provideDataStoreProvider);
    this.assignmentRepositoryImplProvider = AssignmentRepositoryImpl_Factory.create((Provider) assignmentDaoImplProvider);
    this.provideFusedLocationProviderClientProvider = GeoLocationModule_ProvideFusedLocationProviderClientFactory.create(provideContextProvider);
    this.provideGeocoderProvider = GeoLocationModule_ProvideGeocoderFactory.create(provideContextProvider);
    // Wrapper factory over credentials, a location DTO converter, DeviceApi, the device facade and
    // the assignment repository.
    this.deviceApiWrapperImplProvider = DeviceApiWrapperImpl_Factory.create(provideCredentialsRepositoryProvider, LocationDtoConverter_Factory.create(), provideDeviceApiProvider, provideDeviceFacadeProvider, (Provider) assignmentRepositoryImplProvider);
    // The location manager receives the wrapper and a fresh scheduler provider factory along with
    // the location client and geocoder.
    this.locationManagerImplProvider = LocationManagerImpl_Factory.create(provideFusedLocationProviderClientProvider, provideGeocoderProvider, (Provider) deviceApiWrapperImplProvider, (Provider) SchedulerProviderImpl_Factory.create());
    this.provideGeofencingClientProvider = GeoLocationModule_ProvideGeofencingClientFactory.create(provideContextProvider);
    // The geofence manager depends on the location manager factory, so that factory must be
    // assigned first.
    this.geofenceManagerImplProvider = GeofenceManagerImpl_Factory.create((Provider) locationManagerImplProvider, provideGeofencingClientProvider, provideCredentialsRepositoryProvider, LocationDtoConverter_Factory.create(), provideDeviceApiProvider, (Provider) SchedulerProviderImpl_Factory.create(), provideContextProvider, provideDeviceFacadeProvider);
    // Memoized, so the geolocation objects built later share one geofence manager.
    this.provideGeofenceManagerProvider = DoubleCheck.provider(geofenceManagerImplProvider);
    // GeoLocation combines the memoized geofence manager with the unmemoized location manager
    // factory.
    this.geoLocationImplProvider = GeoLocationImpl_Factory.create(provideGeofenceManagerProvider, (Provider) locationManagerImplProvider, provideContextProvider);
    // Worker factories are built last in the location chain because they depend on the
    // geolocation, login and device facade providers above.
    this.heartbeatSyncWorkerFactoryProvider = HeartbeatSyncWorker_Factory_Factory.create((Provider) geoLocationImplProvider);
    this.tokenRefreshWorkerFactoryProvider = TokenRefreshWorker_Factory_Factory.create((Provider) loginApiFacadeImplProvider);
    this.pushTokenSyncWorkerFactoryProvider = PushTokenSyncWorker_Factory_Factory.create(provideDeviceFacadeProvider);
    // Overlay and metronome singletons have no inputs from the chains above, so their position
    // here is free.
    this.noOpOverlayProvider = DoubleCheck.provider(NoOpOverlay_Factory.create());
    this.metronomSoundManagerImplProvider = MetronomSoundManagerImpl_Factory.create(provideContextProvider);
    this.provideMetronomSoundManagerProvider = DoubleCheck.provider(metronomSoundManagerImplProvider);
    // Memoized so that the one subject instance each of these providers hands out is the channel
    // shared by presenters, interactors and the notification handler; an unmemoized subject would
    // give each consumer its own stream, and events would not cross between them.
    this.provideAssignmentRequestPublishSubjectProvider = DoubleCheck.provider(NotificationModule_ProvideAssignmentRequestPublishSubjectFactory.create());
    this.provideAssignmentAcceptedPublishSubjectProvider = DoubleCheck.provider(NotificationModule_ProvideAssignmentAcceptedPublishSubjectFactory.create());
    this.provideAssignmentRequestClosePublishSubjectProvider = DoubleCheck.provider(NotificationModule_ProvideAssignmentRequestClosePublishSubjectFactory.create());
    // PortalApi shares the client API Retrofit factory with DeviceApi, but as a separate memoized
    // provider it triggers its own Retrofit build.
    this.providePortalApiProvider = DoubleCheck.provider(ClientApiModule_ProvidePortalApiFactory.create(clientApiRetrofitProvider));
    this.providePauseEndedPublishSubjectProvider = DoubleCheck.provider(NotificationModule_ProvidePauseEndedPublishSubjectFactory.create());
  }

  @Override
  public void inject(ParentApplication parentApplication) {
    // Each public inject overload in this run forwards to one private inject... method that sets
    // that type's members and returns the instance.
    injectParentApplication(parentApplication);
  }

  @Override
  public void inject(AssignmentRequestActivity assignmentRequestActivity) {
    // The assignment request screen receives the most ApplicationWorkflowImpl objects of any
    // activity here; see injectAssignmentRequestActivity.
    injectAssignmentRequestActivity(assignmentRequestActivity);
  }

  @Override
  public void inject(LandingPageActivity landingPageActivity) {
    injectLandingPageActivity(landingPageActivity);
  }

  @Override
  public void inject(AttendanceActivity attendanceActivity) {
    // Fills the attendance activity with its presenter and five workflow objects.
    injectAttendanceActivity(attendanceActivity);
  }

  @Override
  public void inject(OverviewFragment overviewFragment) {
    injectOverviewFragment(overviewFragment);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(AttendanceStatusFragment attendanceStatusFragment) {
    injectAttendanceStatusFragment(attendanceStatusFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(AccountNotActivatedDialogFragment accountNotActivatedDialogFragment) {
    injectAccountNotActivatedDialogFragment(accountNotActivatedDialogFragment);
  }

  @Override
  public void inject(PinActivity pinActivity) {
    injectPinActivity(pinActivity);
  }

  @Override
  public void inject(GeofencingService geofencingService) {
    // Services and receivers go through the same pattern as activities but skip the base-activity
    // members.
    injectGeofencingService(geofencingService);
  }

  @Override
  public void inject(LocationUpdateForegroundService locationUpdateForegroundService) {
    injectLocationUpdateForegroundService(locationUpdateForegroundService);
  }

  @Override
  public void inject(PushTokenService pushTokenService) {
    injectPushTokenService(pushTokenService);
  }

  @Override
  public void inject(MessagingService messagingService) {
    injectMessagingService(messagingService);
  }

  @Override
  public void inject(PauseAlarmBroadcastReceiver pauseAlarmBroadcastReceiver) {
    injectPauseAlarmBroadcastReceiver(pauseAlarmBroadcastReceiver);
  }

  @Override
  public void inject(OnBootBroadcastReceiver onBootBroadcastReceiver) {
    injectOnBootBroadcastReceiver(onBootBroadcastReceiver);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Splash receives three separate ApplicationWorkflowImpl objects; see injectSplashActivity.
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(AssignmentActivity assignmentActivity) {
    injectAssignmentActivity(assignmentActivity);
  }

  @Override
  public void inject(AssignmentDetailsFragment assignmentDetailsFragment) {
    injectAssignmentDetailsFragment(assignmentDetailsFragment);
  }

  @Override
  public void inject(AssignmentIdCardFragment assignmentIdCardFragment) {
    injectAssignmentIdCardFragment(assignmentIdCardFragment);
  }

  @Override
  public void inject(AssignmentMapFragment assignmentMapFragment) {
    injectAssignmentMapFragment(assignmentMapFragment);
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    injectWebViewFragment(webViewFragment);
  }

  @Override
  public void inject(LegalActivity legalActivity) {
    injectLegalActivity(legalActivity);
  }

  @Override
  public void inject(ProtocolListFragment protocolListFragment) {
    injectProtocolListFragment(protocolListFragment);
  }

  @Override
  public void inject(ProtocolTreatmentActivity protocolTreatmentActivity) {
    injectProtocolTreatmentActivity(protocolTreatmentActivity);
  }

  @Override
  public void inject(ProtocolPageFragment protocolPageFragment) {
    injectProtocolPageFragment(protocolPageFragment);
  }

  @Override
  public void inject(ProtocolEditDialogFragment protocolEditDialogFragment) {
    injectProtocolEditDialogFragment(protocolEditDialogFragment);
  }

  @Override
  public void inject(DiagnosticsFragment diagnosticsFragment) {
    injectDiagnosticsFragment(diagnosticsFragment);
  }

  @Override
  public void inject(UserDataActivity userDataActivity) {
    injectUserDataActivity(userDataActivity);
  }

  @Override
  public void inject(ChangeEmailActivity changeEmailActivity) {
    injectChangeEmailActivity(changeEmailActivity);
  }

  @Override
  public void inject(ChangePinActivity changePinActivity) {
    injectChangePinActivity(changePinActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(CommunityOverviewFragment communityOverviewFragment) {
    injectCommunityOverviewFragment(communityOverviewFragment);
  }

  @Override
  public void inject(CommunityPostFragment communityPostFragment) {
    injectCommunityPostFragment(communityPostFragment);
  }

  @Override
  public void inject(VideoActivity videoActivity) {
    injectVideoActivity(videoActivity);
  }

  @Override
  public void inject(ImageZoomActivity imageZoomActivity) {
    // Image zoom and video screens receive only the base-activity members.
    injectImageZoomActivity(imageZoomActivity);
  }

  /**
   * Returns Object; callers cast it to NotificationSoundManager, so if the factory produced
   * another type the cast would throw ClassCastException there. Each call builds a new file
   * handler and string converter.
   */
  private Object getNotificationSoundManagerImpl() {
    return NotificationSoundManagerImpl_Factory.newNotificationSoundManagerImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getFileHandlerImpl(), getSoundToStringConverter());
  }

  /**
   * Fresh per call and separate from the reset manager inside the data source provider, so the two
   * do not share state held in the object itself.
   */
  private DatabaseResetManager getDatabaseResetManager() {
    return DatabaseResetManager_Factory.newDatabaseResetManager(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Combines the single memoized data store with a new reset manager; injected into
   * ParentApplication.
   */
  private DatabaseTestManager getDatabaseTestManager() {
    return DatabaseTestManager_Factory.newDatabaseTestManager(provideDataStoreProvider.get(), getDatabaseResetManager());
  }

  /**
   * The WorkManager factory receives a new worker map on each call; the providers in that map are
   * the fields assigned in initialize().
   */
  private MobileRetterWorkManagerFactory getMobileRetterWorkManagerFactory() {
    return new MobileRetterWorkManagerFactory(getMapOfClassOfAndProviderOfChildWorkerFactory());
  }

  /**
   * Three entries, matching the builder's sized capacity of 3: each worker class maps to the
   * provider of its child factory, so a worker class missing here has no entry for
   * MobileRetterWorkManagerFactory to look up.
   */
  private Map<Class<? extends Worker>, Provider<ChildWorkerFactory>> getMapOfClassOfAndProviderOfChildWorkerFactory() {
    return MapBuilder.<Class<? extends Worker>, Provider<ChildWorkerFactory>>newMapBuilder(3).put(HeartbeatSyncWorker.class, heartbeatSyncWorkerFactoryProvider).put(TokenRefreshWorker.class, tokenRefreshWorkerFactoryProvider).put(PushTokenSyncWorker.class, pushTokenSyncWorkerFactoryProvider).build();
  }

  /**
   * Passes the memoized NoOpOverlay to FlavoredModule's overlay method; whatever that method
   * returns is what every activity gets as its debug overlay.
   */
  private ActivityOverlay getActivityOverlay() {
    return FlavoredModule_ProvideOverlayFactory.proxyProvideOverlay(noOpOverlayProvider.get());
  }

  /**
   * Presenter with a fresh view model, interactor, scheduler, distance formatter and disposable,
   * plus the shared close subject.
   */
  private AssignmentRequestPresenter getAssignmentRequestPresenter() {
    return AssignmentRequestPresenter_Factory.newAssignmentRequestPresenter(AssignmentRequestViewModelImpl_Factory.newAssignmentRequestViewModelImpl(), getAssignmentRequestInteractorImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), DistanceFormatter_Factory.newDistanceFormatter(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), provideAssignmentRequestClosePublishSubjectProvider.get());
  }

  /**
   * Reads both the request and the accepted subjects; everything else except credentials and
   * DeviceApi is rebuilt here, including a full AssignmentWorkflowImpl.
   */
  private AssignmentRequestInteractorImpl getAssignmentRequestInteractorImpl() {
    return AssignmentRequestInteractorImpl_Factory.newAssignmentRequestInteractorImpl(provideCredentialsRepositoryProvider.get(), getAssignmentRepositoryImpl(), getAssignmentRequestRepositoryImpl(), provideDeviceApiProvider.get(), getInquiryDetailsDtoFactory(), getAcceptResponseConverter(), ControlCenterConverter_Factory.newControlCenterConverter(), getDestinationConverter(), getAssignmentWorkflowImpl(), provideAssignmentRequestPublishSubjectProvider.get(), provideAssignmentAcceptedPublishSubjectProvider.get());
  }

  /**
   * New repository over a new DAO on the shared data store.
   */
  private AssignmentRepositoryImpl getAssignmentRepositoryImpl() {
    return AssignmentRepositoryImpl_Factory.newAssignmentRepositoryImpl(getAssignmentDaoImpl());
  }

  private AssignmentDaoImpl getAssignmentDaoImpl() {
    return AssignmentDaoImpl_Factory.newAssignmentDaoImpl(provideDataStoreProvider.get());
  }

  /**
   * Builds its own DeviceRepositoryImpl, separate from the ones inside the memoized device facade.
   */
  private InquiryDetailsDtoFactory getInquiryDetailsDtoFactory() {
    return InquiryDetailsDtoFactory_Factory.newInquiryDetailsDtoFactory(getDeviceRepositoryImpl());
  }

  /**
   * Same inputs as the Provider path in initialize(), but every non-memoized part is created here.
   */
  private DeviceRepositoryImpl getDeviceRepositoryImpl() {
    return DeviceRepositoryImpl_Factory.newDeviceRepositoryImpl(getDeviceDaoImpl(), provideDeviceApiProvider.get(), provideCredentialsRepositoryProvider.get(), getPushTokenSourceImpl(), ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private DeviceDaoImpl getDeviceDaoImpl() {
    return DeviceDaoImpl_Factory.newDeviceDaoImpl(provideDataStoreProvider.get());
  }

  /**
   * New source, shared FirebaseInstanceId.
   */
  private PushTokenSourceImpl getPushTokenSourceImpl() {
    return PushTokenSourceImpl_Factory.newPushTokenSourceImpl(provideFirebaseInstanceIdProvider.get());
  }

  /**
   * Accept response converter assembled from new role and status converters.
   */
  private AcceptResponseConverter getAcceptResponseConverter() {
    return AcceptResponseConverter_Factory.newAcceptResponseConverter(AssignmentRoleConverter_Factory.newAssignmentRoleConverter(), AssignmentStatusConverter_Factory.newAssignmentStatusConverter());
  }

  /**
   * Uses the assignment_request.converter DestinationTypeConverter imported at the top, not the
   * map package one used in getDestinationTypeConverter().
   */
  private DestinationConverter getDestinationConverter() {
    return DestinationConverter_Factory.newDestinationConverter(DestinationTypeConverter_Factory.newDestinationTypeConverter());
  }

  /**
   * Calls getApplicationWorkflowImpl() directly and again through
   * getAssignmentFinishingInteractorImpl(), so one AssignmentWorkflowImpl holds references to two
   * distinct ApplicationWorkflowImpl objects. The local notification and metronome are the
   * memoized ones.
   */
  private AssignmentWorkflowImpl getAssignmentWorkflowImpl() {
    return AssignmentWorkflowImpl_Factory.newAssignmentWorkflowImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getApplicationWorkflowImpl(), getAssignmentFinishingInteractorImpl(), AssignmentDetailsFacadeImpl_Factory.newAssignmentDetailsFacadeImpl(), AssignmentIdCardFacadeImpl_Factory.newAssignmentIdCardFacadeImpl(), AssignmentMapFacadeImpl_Factory.newAssignmentMapFacadeImpl(), getAssignmentRequestFacadeImpl(), provideLocalNotificationProvider.get(), getAssignmentRepositoryImpl(), getAssignmentRequestRepositoryImpl(), provideMetronomSoundManagerProvider.get());
  }

  /**
   * The heaviest builder here: thirteen arguments, four of them memoized (local notification,
   * credentials, device facade, preferences); the rest, including a geolocation with its own
   * location manager and a login facade with its own Retrofit, are new on each call.
   */
  private ApplicationWorkflowImpl getApplicationWorkflowImpl() {
    return ApplicationWorkflowImpl_Factory.newApplicationWorkflowImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getGeoLocationImpl(), provideLocalNotificationProvider.get(), provideCredentialsRepositoryProvider.get(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getAttendanceStatusDaoImpl(), getPauseAlarmManagerImpl(), getAssignmentRepositoryImpl(), provideDeviceFacadeProvider.get(), getLoginApiFacadeImpl(), providePreferencesProvider.get(), (HeartbeatFacade) getHeartbeatFacadeImpl(), (NotificationSoundManager) getNotificationSoundManagerImpl());
  }

  /**
   * File handler with a new sound-to-resource converter.
   */
  private FileHandlerImpl getFileHandlerImpl() {
    return FileHandlerImpl_Factory.newFileHandlerImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), SoundToResourceConverter_Factory.newSoundToResourceConverter());
  }

  private SoundToStringConverter getSoundToStringConverter() {
    return SoundToStringConverter_Factory.newSoundToStringConverter(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * New location manager each time, but the geofence manager is the shared one.
   */
  private GeoLocationImpl getGeoLocationImpl() {
    return GeoLocationImpl_Factory.newGeoLocationImpl(provideGeofenceManagerProvider.get(), getLocationManagerImpl(), ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Each call creates a new fused location client, geocoder and API wrapper.
   */
  private LocationManagerImpl getLocationManagerImpl() {
    return LocationManagerImpl_Factory.newLocationManagerImpl(getFusedLocationProviderClient(), getGeocoder(), getDeviceApiWrapperImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl());
  }

  private FusedLocationProviderClient getFusedLocationProviderClient() {
    return GeoLocationModule_ProvideFusedLocationProviderClientFactory.proxyProvideFusedLocationProviderClient(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private Geocoder getGeocoder() {
    return GeoLocationModule_ProvideGeocoderFactory.proxyProvideGeocoder(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Constructed directly with the same five arguments the wrapper factory in initialize() takes.
   */
  private DeviceApiWrapperImpl getDeviceApiWrapperImpl() {
    return new DeviceApiWrapperImpl(provideCredentialsRepositoryProvider.get(), LocationDtoConverter_Factory.newLocationDtoConverter(), provideDeviceApiProvider.get(), provideDeviceFacadeProvider.get(), getAssignmentRepositoryImpl());
  }

  /**
   * DAO backed by the memoized Preferences, so every attendance status DAO sees the same stored
   * values.
   */
  private AttendanceStatusDaoImpl getAttendanceStatusDaoImpl() {
    return AttendanceStatusDaoImpl_Factory.newAttendanceStatusDaoImpl(providePreferencesProvider.get());
  }

  /**
   * Pause alarm manager from the context and an AlarmManager fetched through AttendanceModule.
   */
  private PauseAlarmManagerImpl getPauseAlarmManagerImpl() {
    return PauseAlarmManagerImpl_Factory.newPauseAlarmManagerImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getAlarmManager());
  }

  /**
   * Fetched from AttendanceModule at each call; AttendanceStatusFragment reaches this method
   * twice, directly and through its pause alarm manager.
   */
  private AlarmManager getAlarmManager() {
    return AttendanceModule_ProvideAlarmManagerFactory.proxyProvideAlarmManager(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Returns Object; the caller in getApplicationWorkflowImpl() casts it to HeartbeatFacade.
   */
  private Object getHeartbeatFacadeImpl() {
    return HeartbeatFacadeImpl_Factory.newHeartbeatFacadeImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Builds a complete login facade including a new Retrofit and OkHttp client; only the
   * credentials repository and Gson are shared with other facades.
   */
  private LoginApiFacadeImpl getLoginApiFacadeImpl() {
    return LoginApiFacadeImpl_Factory.newLoginApiFacadeImpl(getLoginApi(), getAuthenticationClientIdString(), getAuthenticationClientSecretString(), getAuthenticationScopeString(), Base64Encoder_Factory.newBase64Encoder(), provideCredentialsRepositoryProvider.get(), getUserDaoImpl(), WebTokenParserImpl_Factory.newWebTokenParserImpl(), getTokenRefreshJobScheduler());
  }

  private LoginApi getLoginApi() {
    return LoginApiModule_ProvideLoginApiFactory.proxyProvideLoginApi(getAuthenticationRetrofitRetrofit());
  }

  /**
   * A new Retrofit per call, built with the argument-free login OkHttp client and the shared Gson.
   */
  private Retrofit getAuthenticationRetrofitRetrofit() {
    return LoginApiModule_ProvideRetrofitFactory.proxyProvideRetrofit(getAuthenticationEndpointUrlString(), LoginApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(), provideGsonProvider.get());
  }

  /**
   * The authentication endpoint is read from the context at every call, so a change visible
   * through the context is picked up by the next facade built.
   */
  private String getAuthenticationEndpointUrlString() {
    return FlavoredModule_ProvideEndpointUrlFactory.proxyProvideEndpointUrl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Client id, secret and scope strings are each read from the context on demand, not cached in
   * fields.
   */
  private String getAuthenticationClientIdString() {
    return FlavoredModule_ProvideAuthenticationClientIdFactory.proxyProvideAuthenticationClientId(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private String getAuthenticationClientSecretString() {
    return FlavoredModule_ProvideAuthenticationClientSecretFactory.proxyProvideAuthenticationClientSecret(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private String getAuthenticationScopeString() {
    return FlavoredModule_ProvideAuthenticationScopeFactory.proxyProvideAuthenticationScope(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private UserDaoImpl getUserDaoImpl() {
    return UserDaoImpl_Factory.newUserDaoImpl(provideDataStoreProvider.get());
  }

  /**
   * A new scheduler per call; getLoginPresenter() ends up with two, one inside its facade and one
   * passed directly.
   */
  private TokenRefreshJobScheduler getTokenRefreshJobScheduler() {
    return TokenRefreshJobScheduler_Factory.newTokenRefreshJobScheduler(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private AssignmentRequestRepositoryImpl getAssignmentRequestRepositoryImpl() {
    return AssignmentRequestRepositoryImpl_Factory.newAssignmentRequestRepositoryImpl(getAssignmentRequestDaoImpl());
  }

  private AssignmentRequestDaoImpl getAssignmentRequestDaoImpl() {
    return AssignmentRequestDaoImpl_Factory.newAssignmentRequestDaoImpl(provideDataStoreProvider.get());
  }

  /**
   * Finishing interactor builds its own ApplicationWorkflowImpl, which is the second one inside
   * every AssignmentWorkflowImpl.
   */
  private AssignmentFinishingInteractorImpl getAssignmentFinishingInteractorImpl() {
    return AssignmentFinishingInteractorImpl_Factory.newAssignmentFinishingInteractorImpl(getAssignmentRepositoryImpl(), provideDeviceApiProvider.get(), provideCredentialsRepositoryProvider.get(), getInquiryDetailsDtoFactory(), getApplicationWorkflowImpl());
  }

  /**
   * Separate from assignmentRequestFacadeImplProvider; the workflow paths never see the facade
   * built for notification intents.
   */
  private AssignmentRequestFacadeImpl getAssignmentRequestFacadeImpl() {
    return AssignmentRequestFacadeImpl_Factory.newAssignmentRequestFacadeImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Returns Object; getLandingPagePresenter() passes it straight into the presenter factory.
   */
  private Object getPlayServicesCheckerImpl() {
    return PlayServicesCheckerImpl_Factory.newPlayServicesCheckerImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * The cast narrows the factory result to the contract interface the activity field expects.
   */
  private LandingPageContract.Presenter getLandingPagePresenter() {
    return (LandingPageContract.Presenter) LandingPagePresenter_Factory.newLandingPagePresenter(getPlayServicesCheckerImpl());
  }

  /**
   * Base-activity members go in first, then subclass members. Both setters receive separate
   * ApplicationWorkflowImpl objects, so the base and subclass fields do not point to the same
   * workflow.
   */
  private LandingPageActivity injectLandingPageActivity(LandingPageActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    LandingPageActivity_MembersInjector.injectMPresenter(instance, getLandingPagePresenter());
    LandingPageActivity_MembersInjector.injectMApplicationWorkflow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  /**
   * The attendance presenter gets its own notification sound manager, separate from the one given
   * to ParentApplication.
   */
  private AttendanceContract.Presenter getAttendancePresenter() {
    return (AttendanceContract.Presenter) AttendancePresenter_Factory.newAttendancePresenter((NotificationSoundManager) getNotificationSoundManagerImpl());
  }

  /**
   * Four distinct ApplicationWorkflowImpl objects are created here: one for the base activity and
   * one each inside the attendance, more and settings workflows.
   */
  private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    AttendanceActivity_MembersInjector.injectMPresenter(instance, getAttendancePresenter());
    AttendanceActivity_MembersInjector.injectMAttendanceWorkflow(instance, getAttendanceWorkflowImpl());
    AttendanceActivity_MembersInjector.injectMOverviewWorkflow(instance, getOverviewWorkflowImpl());
    AttendanceActivity_MembersInjector.injectMCommunityWorkflow(instance, getCommunityWorkflowImpl());
    AttendanceActivity_MembersInjector.injectMMoreWorkflow(instance, getMoreWorkflowImpl());
    AttendanceActivity_MembersInjector.injectMSettingsWorkflow(instance, getSettingsWorkflowImpl());
    return instance;
  }

  /**
   * Facades from no-argument factories plus a CommunityFacadeImpl constructed directly.
   */
  private AttendanceWorkflowImpl getAttendanceWorkflowImpl() {
    return AttendanceWorkflowImpl_Factory.newAttendanceWorkflowImpl(getApplicationWorkflowImpl(), OverviewFacadeImpl_Factory.newOverviewFacadeImpl(), MoreFacadeImpl_Factory.newMoreFacadeImpl(), SettingsFacadeImpl_Factory.newSettingsFacadeImpl(), new CommunityFacadeImpl());
  }

  private OverviewWorkflowImpl getOverviewWorkflowImpl() {
    return OverviewWorkflowImpl_Factory.newOverviewWorkflowImpl(getAttendanceStatusFacadeImpl());
  }

  private AttendanceStatusFacadeImpl getAttendanceStatusFacadeImpl() {
    return AttendanceStatusFacadeImpl_Factory.newAttendanceStatusFacadeImpl(getAttendanceStatusDaoImpl());
  }

  /**
   * Constructed directly from the context.
   */
  private CommunityWorkflowImpl getCommunityWorkflowImpl() {
    return new CommunityWorkflowImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * The protocol workflow result is cast to its interface before being passed in.
   */
  private MoreWorkflowImpl getMoreWorkflowImpl() {
    return MoreWorkflowImpl_Factory.newMoreWorkflowImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), (EmergencyResponderProtocolWorkflow) getEmergencyResponderProtocolWorkflowImpl(), getApplicationWorkflowImpl());
  }

  /**
   * Combines a new protocol list facade and a new treatment facade.
   */
  private EmergencyResponderProtocolWorkflow getEmergencyResponderProtocolWorkflowImpl() {
    return (EmergencyResponderProtocolWorkflow) EmergencyResponderProtocolWorkflowImpl_Factory.newEmergencyResponderProtocolWorkflowImpl(ProtocolListFacadeImpl_Factory.newProtocolListFacadeImpl(), getProtocolTreatmentFacadeImpl());
  }

  private ProtocolTreatmentFacadeImpl getProtocolTreatmentFacadeImpl() {
    return ProtocolTreatmentFacadeImpl_Factory.newProtocolTreatmentFacadeImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private SettingsWorkflowImpl getSettingsWorkflowImpl() {
    return SettingsWorkflowImpl_Factory.newSettingsWorkflowImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getApplicationWorkflowImpl(), DiagnosticsFacadeImpl_Factory.newDiagnosticsFacadeImpl());
  }

  /**
   * Presenter and attendance workflow are independent objects; the attendance workflow brings its
   * own ApplicationWorkflowImpl.
   */
  private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
    OverviewFragment_MembersInjector.injectMPresenter(instance, getOverviewPresenter());
    OverviewFragment_MembersInjector.injectMAttendanceWorkflow(instance, getAttendanceWorkflowImpl());
    return instance;
  }

  /**
   * The only builder here that receives all four shared subjects, so the overview presenter sees
   * the same request, close, accepted and pause-ended streams as the notification handler and the
   * assignment request code.
   */
  private OverviewPresenter getOverviewPresenter() {
    return OverviewPresenter_Factory.newOverviewPresenter(OverviewViewModelImpl_Factory.newOverviewViewModelImpl(), getAttendanceStatusFacadeImpl(), (DateFormatter) getDateFormatterImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getUserRepositoryImpl(), getAssignmentRepositoryImpl(), provideAssignmentRequestPublishSubjectProvider.get(), provideAssignmentRequestClosePublishSubjectProvider.get(), provideAssignmentAcceptedPublishSubjectProvider.get(), getAssignmentRequestRepositoryImpl(), providePauseEndedPublishSubjectProvider.get());
  }

  /**
   * Returns Object with a new Locale from DateModule; callers cast it to DateFormatter.
   */
  private Object getDateFormatterImpl() {
    return DateFormatterImpl_Factory.newDateFormatterImpl(DateModule_ProvideLocaleFactory.proxyProvideLocale());
  }

  /**
   * User repository over a new DAO, the memoized PortalApi and the memoized credentials.
   */
  private UserRepositoryImpl getUserRepositoryImpl() {
    return UserRepositoryImpl_Factory.newUserRepositoryImpl(getUserDaoImpl(), providePortalApiProvider.get(), provideCredentialsRepositoryProvider.get());
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragment_MembersInjector.injectMPresenter(instance, getMorePresenter());
    MoreFragment_MembersInjector.injectMMoreWorkflow(instance, getMoreWorkflowImpl());
    return instance;
  }

  /**
   * Presenter combining feedback, scheduling, a new disposable and its own
   * ApplicationWorkflowImpl.
   */
  private MorePresenter getMorePresenter() {
    return MorePresenter_Factory.newMorePresenter(getFeedbackInteractorImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), getApplicationWorkflowImpl());
  }

  /**
   * Constructed directly; DeviceApi and credentials are the shared ones.
   */
  private FeedbackInteractorImpl getFeedbackInteractorImpl() {
    return new FeedbackInteractorImpl(provideDeviceApiProvider.get(), provideCredentialsRepositoryProvider.get());
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMPresenter(instance, getSettingsPresenter());
    SettingsFragment_MembersInjector.injectMSettingsWorkflow(instance, getSettingsWorkflowImpl());
    SettingsFragment_MembersInjector.injectMRingtonePlayer(instance, getRingtonePlayer());
    return instance;
  }

  /**
   * Nine arguments; the device facade, local notification and preferences are the shared ones.
   */
  private SettingsPresenter getSettingsPresenter() {
    return SettingsPresenter_Factory.newSettingsPresenter(SettingsViewModelImpl_Factory.newSettingsViewModelImpl(), provideDeviceFacadeProvider.get(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getApplicationWorkflowImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SoundConverter_Factory.newSoundConverter(), provideLocalNotificationProvider.get(), getSoundToUriConverter(), providePreferencesProvider.get());
  }

  /**
   * Returns Object; the members injector receives it as is.
   */
  private Object getRingtonePlayer() {
    return RingtonePlayer_Factory.newRingtonePlayer(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private SoundToUriConverter getSoundToUriConverter() {
    return SoundToUriConverter_Factory.newSoundToUriConverter(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * The fragment gets its own AlarmManager in addition to the one inside the presenter's pause
   * alarm manager.
   */
  private AttendanceStatusFragment injectAttendanceStatusFragment(AttendanceStatusFragment instance) {
    AttendanceStatusFragment_MembersInjector.injectMPresenter(instance, getAttendanceStatusPresenter());
    AttendanceStatusFragment_MembersInjector.injectMAlarmManager(instance, getAlarmManager());
    return instance;
  }

  /**
   * The presenter reads status through a DAO over the memoized Preferences and schedules pauses
   * through a new pause alarm manager.
   */
  private AttendanceStatusPresenter getAttendanceStatusPresenter() {
    return AttendanceStatusPresenter_Factory.newAttendanceStatusPresenter(AttendanceStatusViewModelImpl_Factory.newAttendanceStatusViewModelImpl(), getAttendanceStatusDaoImpl(), (DateFormatter) getDateFormatterImpl(), getPauseAlarmManagerImpl());
  }

  /**
   * Base members first, then the presenter and the authentication workflow; the latter carries a
   * second ApplicationWorkflowImpl.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    LoginActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    LoginActivity_MembersInjector.injectMAuthenticationWorkflow(instance, getAuthenticationWorkflowImpl());
    return instance;
  }

  /**
   * Eleven arguments; the login facade and token refresh scheduler are new, while preferences,
   * credentials and the device facade are shared.
   */
  private LoginPresenter getLoginPresenter() {
    return LoginPresenter_Factory.newLoginPresenter(LoginViewModelImpl_Factory.newLoginViewModelImpl(), providePreferencesProvider.get(), provideCredentialsRepositoryProvider.get(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getLoginApiFacadeImpl(), provideDeviceFacadeProvider.get(), (NotificationSoundManager) getNotificationSoundManagerImpl(), WebTokenParserImpl_Factory.newWebTokenParserImpl(), getTokenRefreshJobScheduler(), getPushTokenSyncFacadeImpl());
  }

  /**
   * Constructed directly from the context; LoginPresenter and PushTokenService each get their own.
   */
  private PushTokenSyncFacadeImpl getPushTokenSyncFacadeImpl() {
    return new PushTokenSyncFacadeImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Authentication workflow with its own ApplicationWorkflowImpl and assignment request
   * repository.
   */
  private AuthenticationWorkflowImpl getAuthenticationWorkflowImpl() {
    return AuthenticationWorkflowImpl_Factory.newAuthenticationWorkflowImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getApplicationWorkflowImpl(), getAssignmentRequestRepositoryImpl());
  }

  /**
   * Dialog fragments get only the workflow.
   */
  private AccountNotActivatedDialogFragment injectAccountNotActivatedDialogFragment(AccountNotActivatedDialogFragment instance) {
    AccountNotActivatedDialogFragment_MembersInjector.injectMApplicationWorkflow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  /**
   * Three ApplicationWorkflowImpl objects reach this activity: the base member, one inside the
   * presenter's authentication workflow and one inside the directly injected authentication
   * workflow. The biometric manager is constructed directly.
   */
  private PinActivity injectPinActivity(PinActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    PinActivity_MembersInjector.injectMPresenter(instance, getPinPresenter());
    PinActivity_MembersInjector.injectBiometricManager(instance, new BiometricAuthManagerImpl());
    PinActivity_MembersInjector.injectMAuthenticationWorkflow(instance, getAuthenticationWorkflowImpl());
    return instance;
  }

  private PinPresenter getPinPresenter() {
    return PinPresenter_Factory.newPinPresenter(provideCredentialsRepositoryProvider.get(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getAuthenticationWorkflowImpl());
  }

  /**
   * Event creator constructed directly; the interactor shares the memoized geofence manager and
   * local notification.
   */
  private GeofencingService injectGeofencingService(GeofencingService instance) {
    GeofencingService_MembersInjector.injectMGeofencingEventCreator(instance, new GeofencingEventCreatorImpl());
    GeofencingService_MembersInjector.injectMInteractor(instance, getGeofencingInteractor());
    return instance;
  }

  private GeofencingInteractor getGeofencingInteractor() {
    return new GeofencingInteractor(provideGeofenceManagerProvider.get(), provideLocalNotificationProvider.get(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  /**
   * The interactor holds two DeviceApiWrapperImpl objects: one inside its location manager and one
   * passed directly.
   */
  private LocationUpdateForegroundService injectLocationUpdateForegroundService(LocationUpdateForegroundService instance) {
    LocationUpdateForegroundService_MembersInjector.injectMInteractor(instance, getLocationUpdateInteractor());
    LocationUpdateForegroundService_MembersInjector.injectMLocalNotification(instance, provideLocalNotificationProvider.get());
    return instance;
  }

  private LocationUpdateInteractor getLocationUpdateInteractor() {
    return LocationUpdateInteractor_Factory.newLocationUpdateInteractor(getLocationManagerImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), provideLocalNotificationProvider.get(), getDeviceApiWrapperImpl());
  }

  /**
   * Firebase instance id and device facade are the memoized ones; the disposable and sync facade
   * are new.
   */
  private PushTokenService injectPushTokenService(PushTokenService instance) {
    PushTokenService_MembersInjector.injectMFirebaseInstanceId(instance, provideFirebaseInstanceIdProvider.get());
    PushTokenService_MembersInjector.injectMDeviceFacade(instance, provideDeviceFacadeProvider.get());
    PushTokenService_MembersInjector.injectMCompositeDisposable(instance, RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
    PushTokenService_MembersInjector.injectMPushTokenSyncFacade(instance, getPushTokenSyncFacadeImpl());
    return instance;
  }

  /**
   * The notification handler is built per service injection and brings a full
   * AssignmentWorkflowImpl with two ApplicationWorkflowImpl objects.
   */
  private MessagingService injectMessagingService(MessagingService instance) {
    MessagingService_MembersInjector.injectMNotificationHandler(instance, (NotificationHandler) getNotificationHandlerImpl());
    return instance;
  }

  /**
   * Reads the request, close and pause-ended subjects, so what it pushes or observes is what the
   * overview presenter and assignment request code share.
   */
  private Object getNotificationHandlerImpl() {
    return NotificationHandlerImpl_Factory.newNotificationHandlerImpl(SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), provideLocalNotificationProvider.get(), getGeoLocationImpl(), getAttendanceStatusFacadeImpl(), getAssignmentWorkflowImpl(), provideAssignmentRequestPublishSubjectProvider.get(), provideAssignmentRequestClosePublishSubjectProvider.get(), getNotificationLoggingImpl(), providePauseEndedPublishSubjectProvider.get());
  }

  private Object getNotificationLoggingImpl() {
    return NotificationLoggingImpl_Factory.newNotificationLoggingImpl((LoggingFacade) getLoggingFacadeImpl());
  }

  /**
   * Returns Object; callers cast it to LoggingFacade. Combines the memoized device facade with a
   * FirebaseAnalytics fetched from LoggingModule.
   */
  private Object getLoggingFacadeImpl() {
    return LoggingFacadeImpl_Factory.newLoggingFacadeImpl(provideDeviceFacadeProvider.get(), getFirebaseAnalytics());
  }

  private FirebaseAnalytics getFirebaseAnalytics() {
    return LoggingModule_ProvideFirebaseAnalyticsFactory.proxyProvideFirebaseAnalytics(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Three ApplicationWorkflowImpl objects arrive here: one in the attendance workflow and two in
   * the notification handler's assignment workflow.
   */
  private PauseAlarmBroadcastReceiver injectPauseAlarmBroadcastReceiver(PauseAlarmBroadcastReceiver instance) {
    PauseAlarmBroadcastReceiver_MembersInjector.injectMAttendanceStatusFacade(instance, getAttendanceStatusFacadeImpl());
    PauseAlarmBroadcastReceiver_MembersInjector.injectMLocalNotification(instance, provideLocalNotificationProvider.get());
    PauseAlarmBroadcastReceiver_MembersInjector.injectAttendanceWorkflow(instance, getAttendanceWorkflowImpl());
    PauseAlarmBroadcastReceiver_MembersInjector.injectMNotificationHandler(instance, (NotificationHandler) getNotificationHandlerImpl());
    return instance;
  }

  private OnBootBroadcastReceiver injectOnBootBroadcastReceiver(OnBootBroadcastReceiver instance) {
    OnBootBroadcastReceiver_MembersInjector.injectMApplicationWorkflow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  /**
   * Three ApplicationWorkflowImpl objects: base member, subclass member and the one inside the
   * splash presenter.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    SplashActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    SplashActivity_MembersInjector.injectMApplicationWorkflow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  private SplashPresenter getSplashPresenter() {
    return SplashPresenter_Factory.newSplashPresenter(getApplicationWorkflowImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  /**
   * The assignment presenter comes from a no-argument factory; the workflow brings two
   * ApplicationWorkflowImpl objects.
   */
  private AssignmentActivity injectAssignmentActivity(AssignmentActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    AssignmentActivity_MembersInjector.injectMPresenter(instance, AssignmentPresenter_Factory.newAssignmentPresenter());
    AssignmentActivity_MembersInjector.injectMAssignmentWorkflow(instance, getAssignmentWorkflowImpl());
    return instance;
  }

  private AssignmentDetailsFragment injectAssignmentDetailsFragment(AssignmentDetailsFragment instance) {
    AssignmentDetailsFragment_MembersInjector.injectMPresenter(instance, getAssignmentDetailsPresenter());
    AssignmentDetailsFragment_MembersInjector.injectMAssignmentWorkflow(instance, getAssignmentWorkflowImpl());
    return instance;
  }

  /**
   * View model constructed directly; the converter combines a date formatter and a distance
   * formatter.
   */
  private AssignmentDetailsPresenter getAssignmentDetailsPresenter() {
    return AssignmentDetailsPresenter_Factory.newAssignmentDetailsPresenter(new AssignmentDetailsViewModelImpl(), getAssignmentDetailsInteractorImpl(), getAssignmentDetailsViewModelConverter(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  /**
   * The details interactor reaches the finishing interactor, and through it another
   * ApplicationWorkflowImpl.
   */
  private AssignmentDetailsInteractorImpl getAssignmentDetailsInteractorImpl() {
    return AssignmentDetailsInteractorImpl_Factory.newAssignmentDetailsInteractorImpl(getAssignmentRepositoryImpl(), getAssignmentFinishingInteractorImpl());
  }

  private AssignmentDetailsViewModelConverter getAssignmentDetailsViewModelConverter() {
    return new AssignmentDetailsViewModelConverter((DateFormatter) getDateFormatterImpl(), DistanceFormatter_Factory.newDistanceFormatter());
  }

  private AssignmentIdCardFragment injectAssignmentIdCardFragment(AssignmentIdCardFragment instance) {
    AssignmentIdCardFragment_MembersInjector.injectMPresenter(instance, getAssignmentIdCardPresenter());
    return instance;
  }

  /**
   * Shares the metronome sound manager with AssignmentWorkflowImpl through the memoized provider.
   */
  private AssignmentIdCardPresenter getAssignmentIdCardPresenter() {
    return AssignmentIdCardPresenter_Factory.newAssignmentIdCardPresenter(AssignmentIdCardViewModelImpl_Factory.newAssignmentIdCardViewModelImpl(), getAssignmentIdCardViewModelConverter(), getAssignmentIdCardInteractorImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), provideMetronomSoundManagerProvider.get());
  }

  private AssignmentIdCardViewModelConverter getAssignmentIdCardViewModelConverter() {
    return new AssignmentIdCardViewModelConverter((DateFormatter) getDateFormatterImpl(), getControlCenterGlideUrlFactory());
  }

  /**
   * Image URL factory from the context, the device endpoint string and the memoized credentials.
   */
  private ControlCenterGlideUrlFactory getControlCenterGlideUrlFactory() {
    return ControlCenterGlideUrlFactory_Factory.newControlCenterGlideUrlFactory(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getDeviceEndpointUrlString(), provideCredentialsRepositoryProvider.get());
  }

  private String getDeviceEndpointUrlString() {
    return FlavoredModule_ProvideDeviceEndpointUrlFactory.proxyProvideDeviceEndpointUrl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Id card interactor over the assignment and user repositories.
   */
  private AssignmentIdCardInteractorImpl getAssignmentIdCardInteractorImpl() {
    return AssignmentIdCardInteractorImpl_Factory.newAssignmentIdCardInteractorImpl(getAssignmentRepositoryImpl(), getUserRepositoryImpl());
  }

  private AssignmentMapFragment injectAssignmentMapFragment(AssignmentMapFragment instance) {
    AssignmentMapFragment_MembersInjector.injectMPresenter(instance, getAssignmentMapPresenter());
    AssignmentMapFragment_MembersInjector.injectMAssignmentWorkflow(instance, getAssignmentWorkflowImpl());
    return instance;
  }

  /**
   * The map presenter gets its own GeoLocationImpl on top of the workflow injected alongside it.
   */
  private AssignmentMapPresenter getAssignmentMapPresenter() {
    return AssignmentMapPresenter_Factory.newAssignmentMapPresenter(AssignmentMapViewModelImpl_Factory.newAssignmentMapViewModelImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getAssignmentMapInteractorImpl(), getDestinationTypeConverter(), getGeoLocationImpl());
  }

  private AssignmentMapInteractorImpl getAssignmentMapInteractorImpl() {
    return AssignmentMapInteractorImpl_Factory.newAssignmentMapInteractorImpl(getAssignmentRepositoryImpl());
  }

  /**
   * Fully qualified because the imported DestinationTypeConverter_Factory belongs to
   * assignment_request.converter; this one is the map package's, takes a context, and returns
   * Object.
   */
  private Object getDestinationTypeConverter(
      ) {
    return de.lanvelix.pp.lebensretter.assignment.map.DestinationTypeConverter_Factory.newDestinationTypeConverter(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Presenter, web view client and intent helper are all new per injection.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    WebViewFragment_MembersInjector.injectMPresenter(instance, (WebViewContract.Presenter) getWebViewPresenter());
    WebViewFragment_MembersInjector.injectMCustomWebViewClient(instance, CustomWebViewClient_Factory.newCustomWebViewClient());
    WebViewFragment_MembersInjector.injectMIntentHelper(instance, IntentHelper_Factory.newIntentHelper());
    return instance;
  }

  /**
   * Network manager cast to its interface; the offline cache gets its own website downloader.
   */
  private WebViewContract.Presenter getWebViewPresenter() {
    return (WebViewContract.Presenter) WebViewPresenter_Factory.newWebViewPresenter((NetworkManager) getNetworkManagerImpl(), getOfflineWebsiteCacheImpl());
  }

  private Object getNetworkManagerImpl() {
    return NetworkManagerImpl_Factory.newNetworkManagerImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private OfflineWebsiteCacheImpl getOfflineWebsiteCacheImpl() {
    return OfflineWebsiteCacheImpl_Factory.newOfflineWebsiteCacheImpl(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), getWebsiteDownloader());
  }

  private Object getWebsiteDownloader() {
    return WebsiteDownloader_Factory.newWebsiteDownloader(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Legal presenter from a no-argument factory after the base members.
   */
  private LegalActivity injectLegalActivity(LegalActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    LegalActivity_MembersInjector.injectMPresenter(instance, LegalPresenter_Factory.newLegalPresenter());
    return instance;
  }

  private ProtocolListFragment injectProtocolListFragment(ProtocolListFragment instance) {
    ProtocolListFragment_MembersInjector.injectMPresenter(instance, getProtocolListPresenter());
    ProtocolListFragment_MembersInjector.injectMEmergencyResponderProtocolWorkflow(instance, (EmergencyResponderProtocolWorkflow) getEmergencyResponderProtocolWorkflowImpl());
    return instance;
  }

  /**
   * Seven arguments; the local notification is the only memoized one.
   */
  private ProtocolListPresenter getProtocolListPresenter() {
    return ProtocolListPresenter_Factory.newProtocolListPresenter(new ProtocolListViewModelImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), getProtocolListInteractorImpl(), getExampleProtocolViewModelFactory(), getProtocolItemConverter(), provideLocalNotificationProvider.get());
  }

  private ProtocolListInteractorImpl getProtocolListInteractorImpl() {
    return ProtocolListInteractorImpl_Factory.newProtocolListInteractorImpl(getProtocolRepositoryImpl());
  }

  /**
   * Three separate ProtocolTypeConverter objects end up in one repository: one passed directly and
   * one each inside the open-protocols and response converters.
   */
  private ProtocolRepositoryImpl getProtocolRepositoryImpl() {
    return ProtocolRepositoryImpl_Factory.newProtocolRepositoryImpl(getProtocolDao(), provideDeviceApiProvider.get(), provideCredentialsRepositoryProvider.get(), getOpenProtocolsConverter(), ProtocolTypeConverter_Factory.newProtocolTypeConverter(), getProtocolSubjectConverter(), getProtocolResponseConverter());
  }

  /**
   * Protocol DAO over the single memoized data store, so protocol reads and writes share the store
   * with all other DAOs.
   */
  private ProtocolDao getProtocolDao() {
    return ProtocolDao_Factory.newProtocolDao(provideDataStoreProvider.get());
  }

  private OpenProtocolsConverter getOpenProtocolsConverter() {
    return OpenProtocolsConverter_Factory.newOpenProtocolsConverter(ProtocolTypeConverter_Factory.newProtocolTypeConverter());
  }

  /**
   * Subject converter built on an area converter, which in turn wraps a question converter.
   */
  private ProtocolSubjectConverter getProtocolSubjectConverter() {
    return new ProtocolSubjectConverter(getProtocolAreaConverter());
  }

  private ProtocolAreaConverter getProtocolAreaConverter() {
    return new ProtocolAreaConverter(new ProtocolQuestionConverter());
  }

  private ProtocolResponseConverter getProtocolResponseConverter() {
    return ProtocolResponseConverter_Factory.newProtocolResponseConverter(ProtocolTypeConverter_Factory.newProtocolTypeConverter());
  }

  /**
   * Example protocol view model factory from the context; returned as Object.
   */
  private Object getExampleProtocolViewModelFactory() {
    return ExampleProtocolViewModelFactory_Factory.newExampleProtocolViewModelFactory(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Returns Object; wraps a new date formatter.
   */
  private Object getProtocolItemConverter() {
    return ProtocolItemConverter_Factory.newProtocolItemConverter((DateFormatter) getDateFormatterImpl());
  }

  /**
   * Only the base members and the presenter; the protocol workflow is not injected here.
   */
  private ProtocolTreatmentActivity injectProtocolTreatmentActivity(
      ProtocolTreatmentActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    ProtocolTreatmentActivity_MembersInjector.injectMPresenter(instance, getProtocolTreatmentPresenter());
    return instance;
  }

  private ProtocolTreatmentPresenter getProtocolTreatmentPresenter() {
    return ProtocolTreatmentPresenter_Factory.newProtocolTreatmentPresenter(ProtocolTreatmentViewModelImpl_Factory.newProtocolTreatmentViewModelImpl(), getProtocolTreatmentInteractorImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  /**
   * The treatment activity and each page fragment get separate interactors over separate
   * repositories; what they share lives in the data store behind the DAOs.
   */
  private ProtocolTreatmentInteractorImpl getProtocolTreatmentInteractorImpl() {
    return ProtocolTreatmentInteractorImpl_Factory.newProtocolTreatmentInteractorImpl(getProtocolRepositoryImpl());
  }

  private ProtocolPageFragment injectProtocolPageFragment(ProtocolPageFragment instance) {
    ProtocolPageFragment_MembersInjector.injectMPresenter(instance, getProtocolPagePresenter());
    return instance;
  }

  /**
   * Two OptionsStringCreator objects are created: one passed directly and one inside the view
   * model populator.
   */
  private ProtocolPagePresenter getProtocolPagePresenter() {
    return ProtocolPagePresenter_Factory.newProtocolPagePresenter(new ProtocolPageViewModelImpl(), getProtocolTreatmentInteractorImpl(), getProtocolPageViewModelPopulator(), SubjectPopulator_Factory.newSubjectPopulator(), new OptionsStringCreator(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  private ProtocolPageViewModelPopulator getProtocolPageViewModelPopulator() {
    return new ProtocolPageViewModelPopulator(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), new OptionsStringCreator());
  }

  /**
   * Presenter plus a protocol workflow cast to its interface.
   */
  private ProtocolEditDialogFragment injectProtocolEditDialogFragment(
      ProtocolEditDialogFragment instance) {
    ProtocolEditDialogFragment_MembersInjector.injectMPresenter(instance, getProtocolEditPresenter());
    ProtocolEditDialogFragment_MembersInjector.injectMEmergencyResponderProtocolWorkflow(instance, (EmergencyResponderProtocolWorkflow) getEmergencyResponderProtocolWorkflowImpl());
    return instance;
  }

  /**
   * The edit presenter talks to its own ProtocolRepositoryImpl.
   */
  private ProtocolEditPresenter getProtocolEditPresenter() {
    return ProtocolEditPresenter_Factory.newProtocolEditPresenter(ProtocolEditViewModelImpl_Factory.newProtocolEditViewModelImpl(), getProtocolRepositoryImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), getProtocolEditViewModelPopulator());
  }

  /**
   * Returns Object; populator from the context and a new date formatter.
   */
  private Object getProtocolEditViewModelPopulator() {
    return ProtocolEditViewModelPopulator_Factory.newProtocolEditViewModelPopulator(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule), (DateFormatter) getDateFormatterImpl());
  }

  private DiagnosticsFragment injectDiagnosticsFragment(DiagnosticsFragment instance) {
    DiagnosticsFragment_MembersInjector.injectMPresenter(instance, getDiagnosticsPresenter());
    return instance;
  }

  /**
   * Seven arguments, including a new logging facade cast to LoggingFacade and the shared local
   * notification.
   */
  private DiagnosticsPresenter getDiagnosticsPresenter() {
    return DiagnosticsPresenter_Factory.newDiagnosticsPresenter(DiagnosticsViewModelImpl_Factory.newDiagnosticsViewModelImpl(), getDiagnosticsInteractorImpl(), getDiagnosticsViewModelConverter(), provideLocalNotificationProvider.get(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(), (LoggingFacade) getLoggingFacadeImpl());
  }

  /**
   * Network manager, geolocation, the shared local notification and the context feed the
   * diagnostics checks.
   */
  private DiagnosticsInteractorImpl getDiagnosticsInteractorImpl() {
    return DiagnosticsInteractorImpl_Factory.newDiagnosticsInteractorImpl((NetworkManager) getNetworkManagerImpl(), getGeoLocationImpl(), provideLocalNotificationProvider.get(), ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  private DiagnosticsViewModelConverter getDiagnosticsViewModelConverter() {
    return new DiagnosticsViewModelConverter(ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * Base members, then presenter, attendance workflow and a date formatter cast to its interface.
   */
  private UserDataActivity injectUserDataActivity(UserDataActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    UserDataActivity_MembersInjector.injectMPresenter(instance, getUserDataPresenter());
    UserDataActivity_MembersInjector.injectMAttendanceWorkflow(instance, getAttendanceWorkflowImpl());
    UserDataActivity_MembersInjector.injectMDateFormatter(instance, (DateFormatter) getDateFormatterImpl());
    return instance;
  }

  /**
   * Converter constructed directly; the user repository is new.
   */
  private UserDataPresenter getUserDataPresenter() {
    return UserDataPresenter_Factory.newUserDataPresenter(UserDataViewModelImpl_Factory.newUserDataViewModelImpl(), getUserRepositoryImpl(), provideCredentialsRepositoryProvider.get(), new UserDataViewModelConverter(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    ChangeEmailActivity_MembersInjector.injectMPresenter(instance, getChangeEmailPresenter());
    return instance;
  }

  /**
   * Email changes go through the user repository.
   */
  private ChangeEmailPresenter getChangeEmailPresenter() {
    return ChangeEmailPresenter_Factory.newChangeEmailPresenter(getUserRepositoryImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  private ChangePinActivity injectChangePinActivity(ChangePinActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    ChangePinActivity_MembersInjector.injectMPresenter(instance, getChangePinPresenter());
    return instance;
  }

  /**
   * Pin changes go through a new login facade rather than the user repository.
   */
  private ChangePinPresenter getChangePinPresenter() {
    return ChangePinPresenter_Factory.newChangePinPresenter(getLoginApiFacadeImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    ChangePasswordActivity_MembersInjector.injectMPresenter(instance, getChangePasswordPresenter());
    return instance;
  }

  /**
   * Password changes go through the user repository, like email changes.
   */
  private ChangePasswordPresenter getChangePasswordPresenter() {
    return ChangePasswordPresenter_Factory.newChangePasswordPresenter(getUserRepositoryImpl(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  private CommunityOverviewFragment injectCommunityOverviewFragment(CommunityOverviewFragment instance) {
    CommunityOverviewFragment_MembersInjector.injectMPresenter(instance, getCommunityOverviewPresenter());
    return instance;
  }

  /**
   * Overview view model constructed directly; repository and converter are new.
   */
  private CommunityOverviewPresenter getCommunityOverviewPresenter() {
    return CommunityOverviewPresenter_Factory.newCommunityOverviewPresenter(new CommunityOverviewViewModelImpl(), getCommunityRepositoryImpl(), getCommunityOverviewViewModelConverter(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  /**
   * Two CommunityPostOutlineConverter objects end up here: one passed directly and one inside the
   * post converter.
   */
  private CommunityRepositoryImpl getCommunityRepositoryImpl() {
    return new CommunityRepositoryImpl(provideDeviceApiProvider.get(), provideCredentialsRepositoryProvider.get(), new CommunityPostOutlineConverter(), getCommunityPostConverter());
  }

  private CommunityPostConverter getCommunityPostConverter() {
    return CommunityPostConverter_Factory.newCommunityPostConverter(new CommunityPostOutlineConverter(), getCommunityPostContentConverter(), CommunityPostAttachmentConverter_Factory.newCommunityPostAttachmentConverter());
  }

  /**
   * Returns Object; combines text, quote and media content converters.
   */
  private Object getCommunityPostContentConverter() {
    return CommunityPostContentConverter_Factory.newCommunityPostContentConverter(CommunityPostTextContentConverter_Factory.newCommunityPostTextContentConverter(), CommunityPostQuoteContentConverter_Factory.newCommunityPostQuoteContentConverter(), CommunityPostMediaContentConverter_Factory.newCommunityPostMediaContentConverter());
  }

  private CommunityOverviewViewModelConverter getCommunityOverviewViewModelConverter() {
    return new CommunityOverviewViewModelConverter((DateFormatter) getDateFormatterImpl());
  }

  /**
   * The workflow is set before the presenter; both are new objects.
   */
  private CommunityPostFragment injectCommunityPostFragment(CommunityPostFragment instance) {
    CommunityPostFragment_MembersInjector.injectMWorkflow(instance, getCommunityWorkflowImpl());
    CommunityPostFragment_MembersInjector.injectMPresenter(instance, getCommunityPostPresenter());
    return instance;
  }

  private CommunityPostPresenter getCommunityPostPresenter() {
    return CommunityPostPresenter_Factory.newCommunityPostPresenter(CommunityPostViewModelImpl_Factory.newCommunityPostViewModelImpl(), getCommunityRepositoryImpl(), getCommunityPostViewModelConverter(), SchedulerProviderImpl_Factory.newSchedulerProviderImpl(), RxModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable());
  }

  /**
   * Combines outline, content and attachment item converters.
   */
  private CommunityPostViewModelConverter getCommunityPostViewModelConverter() {
    return CommunityPostViewModelConverter_Factory.newCommunityPostViewModelConverter(getCommunityPostOutlineItemViewModelConverter(), getCommunityPostContentItemViewModelConverter(), CommunityPostAttachmentItemViewModelConverter_Factory.newCommunityPostAttachmentItemViewModelConverter());
  }

  /**
   * Returns Object; wraps a new date formatter.
   */
  private Object getCommunityPostOutlineItemViewModelConverter(
      ) {
    return CommunityPostOutlineItemViewModelConverter_Factory.newCommunityPostOutlineItemViewModelConverter((DateFormatter) getDateFormatterImpl());
  }

  /**
   * Returns Object; one converter per content kind: text, quote, image, audio and video.
   */
  private Object getCommunityPostContentItemViewModelConverter(
      ) {
    return CommunityPostContentItemViewModelConverter_Factory.newCommunityPostContentItemViewModelConverter(CommunityPostTextContentViewModelConverter_Factory.newCommunityPostTextContentViewModelConverter(), CommunityPostQuoteContentViewModelConverter_Factory.newCommunityPostQuoteContentViewModelConverter(), CommunityPostImageContentViewModelConverter_Factory.newCommunityPostImageContentViewModelConverter(), CommunityPostAudioContentViewModelConverter_Factory.newCommunityPostAudioContentViewModelConverter(), CommunityPostVideoContentViewModelConverter_Factory.newCommunityPostVideoContentViewModelConverter());
  }

  /**
   * No members beyond the base activity ones.
   */
  private VideoActivity injectVideoActivity(VideoActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  private ImageZoomActivity injectImageZoomActivity(ImageZoomActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  /**
   * Nothing is set: the body is empty, so the call returns at once.
   */
  @Override
  public void inject(BiometricAuthManager manager) {
  }

  /**
   * Empty body as well; the PinRequestManager handed to ParentApplication is constructed directly
   * in injectParentApplication.
   */
  @Override
  public void inject(PinRequestManager manager) {
  }

  /**
   * The application receives the shared local notification, a new notification sound manager and
   * scheduler, the database test manager, a directly constructed pin request manager and the
   * WorkManager factory holding the worker map.
   */
  private ParentApplication injectParentApplication(ParentApplication instance) {
    ParentApplication_MembersInjector.injectMLocalNotification(instance, provideLocalNotificationProvider.get());
    ParentApplication_MembersInjector.injectMNotificationSoundManager(instance, (NotificationSoundManager) getNotificationSoundManagerImpl());
    ParentApplication_MembersInjector.injectMSchedulerProvider(instance, SchedulerProviderImpl_Factory.newSchedulerProviderImpl());
    ParentApplication_MembersInjector.injectDatabaseTestManager(instance, getDatabaseTestManager());
    ParentApplication_MembersInjector.injectPinRequestManager(instance, new PinRequestManagerImpl());
    ParentApplication_MembersInjector.injectMWorkManagerFactory(instance, getMobileRetterWorkManagerFactory());
    return instance;
  }

  /**
   * Six ApplicationWorkflowImpl objects are created here: one base member, two inside the
   * presenter's interactor workflow, two inside the injected assignment workflow and one subclass
   * member.
   */
  private AssignmentRequestActivity injectAssignmentRequestActivity(
      AssignmentRequestActivity instance) {
    AbstractActivity_MembersInjector.injectMDebugOverlay(instance, getActivityOverlay());
    AbstractActivity_MembersInjector.injectMApplicationWorkFlow(instance, getApplicationWorkflowImpl());
    AssignmentRequestActivity_MembersInjector.injectMPresenter(instance, getAssignmentRequestPresenter());
    AssignmentRequestActivity_MembersInjector.injectMAssignmentWorkflow(instance, getAssignmentWorkflowImpl());
    AssignmentRequestActivity_MembersInjector.injectMApplicationWorkflow(instance, getApplicationWorkflowImpl());
    return instance;
  }

  /**
   * Only applicationModule is kept; the builder gathers the module before the component is built.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument; calling the
     * setter again replaces the stored module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * The argument must be non-null but is not stored: every FlavoredModule binding in this class
     * is reached through static create() or proxy calls that take no module instance, so passing
     * one changes nothing in the graph.
     */
    @Deprecated
    public Builder flavoredModule(FlavoredModule flavoredModule) {
      Preconditions.checkNotNull(flavoredModule);
      return this;
    }

    /**
     * The only required input: without it, build() throws IllegalStateException with the message
     * "de.lanvelix.pp.lebensretter.di.ApplicationModule must be set", since ApplicationModule sits
     * in this package.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
